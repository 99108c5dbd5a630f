/*
 * Each instance method returns a fixed 0, false or null; only the static current field can hold
 * state, and all callers share it.
 */
package com.github.ralmelia.spider.merge;

public class Counter {
    public static int current;

    public int count() {
        return 0;
    }

    public int count(NodeKind nodeKind, int value) {
        return 0;
    }

    public int count(int value) {
        return 0;
    }

    public boolean isDone() {
        return false;
    }

    public Mode mode() {
        return null;
    }
}
