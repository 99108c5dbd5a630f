/*
 * An automaton edge guarded by a grammar predicate, named by its rule and predicate index, which
 * never matches any input symbol.
 */
package com.github.ralmelia.spider.merge;

public class PredicateTransition extends Transition {
    public final int ruleIndex;
    public final int predIndex;

    public PredicateTransition(AutomatonState target, int ruleIndex, int predIndex) {
        super(target);
        this.ruleIndex = ruleIndex;
        this.predIndex = predIndex;
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public boolean matches(int symbol, int minVocabSymbol, int maxVocabSymbol) {
        return false;
    }
}
