package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class StateGuard {

    public static int check() {
        return -1;
    }
}
