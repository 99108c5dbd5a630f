package com.github.ralmelia.spider.merge;

/**
 * Checks the semantic predicates of a grammar.
 */
public interface PredicateChecker {
    boolean evaluate(Object context, int ruleIndex, int predIndex);
}
