package com.github.ralmelia.spider.merge;

/** An edge of a recognizer's state graph, leading to its target state. */
public abstract class TransitionNode {
    public final StateNode target;

    protected TransitionNode(StateNode target) {
        this.target = target;
    }

    public abstract int getKind();

    public abstract boolean matches(int symbol, int minSymbol, int maxSymbol);

    public boolean isTerminal() {
        return false;
    }
}
