package com.github.ralmelia.spider.merge;

/**
 * An edge of the automaton. Its type: 1 epsilon, 2 range, 3 rule call, 4 predicate, 5 atom,
 * 6 action, 7 set, 10 precedence.
 */
public abstract class Transition {
    public final AutomatonState target;

    protected Transition(AutomatonState target) {
        this.target = target;
    }

    public abstract int getType();

    public abstract boolean matches(int symbol, int minVocabSymbol, int maxVocabSymbol);

    public boolean isEpsilon() {
        int type = getType();
        return type == 1 || type == 3 || type == 4 || type == 6 || type == 10;
    }
}
