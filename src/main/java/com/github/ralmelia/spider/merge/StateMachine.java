package com.github.ralmelia.spider.merge;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A lexer: a recognizer with a current mode and a stack of the modes it left.
 */
public class StateMachine extends ParseContext<Integer, ChartParser> {
    protected int mode;
    protected final Deque<Integer> modeStack = new ArrayDeque<>();

    public int popMode() {
        mode = modeStack.pop();
        return mode;
    }
}
