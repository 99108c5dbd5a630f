package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class GuardProbe {

    public static int state() {
        return 1;
    }
}
