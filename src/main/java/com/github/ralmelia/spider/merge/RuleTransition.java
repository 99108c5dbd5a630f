package com.github.ralmelia.spider.merge;

/**
 * An action edge: ruleIndex picks the action in the grammar's action table.
 */
public class RuleTransition extends Transition {
    public final int ruleIndex;

    public RuleTransition(AutomatonState target, int ruleIndex) {
        super(target);
        this.ruleIndex = ruleIndex;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public boolean matches(int symbol, int minVocabSymbol, int maxVocabSymbol) {
        return false;
    }
}
