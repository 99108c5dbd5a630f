package com.github.ralmelia.spider.merge;

/**
 * A rule call: it enters the rule at target and comes back to ruleStart.
 */
public class ActionTransition extends Transition {
    public final AutomatonState ruleStart;

    public ActionTransition(AutomatonState target, AutomatonState ruleStart) {
        super(target);
        this.ruleStart = ruleStart;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public boolean matches(int symbol, int minVocabSymbol, int maxVocabSymbol) {
        return false;
    }
}
