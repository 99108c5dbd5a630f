package com.github.ralmelia.spider.merge;

/**
 * What checks the conditions of a grammar; by default every condition holds.
 */
public abstract class RuleEvaluator<S, I> {

    public boolean checkPrecedence(RuleScope scope, int precedence) {
        return true;
    }

    public boolean checkRange(RuleScope scope, int ruleIndex, int predIndex) {
        return true;
    }
}
