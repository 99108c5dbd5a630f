package com.github.ralmelia.spider;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class IntProbe {

    public static int value() {
        return -1;
    }

    public static int probe() {
        return 1;
    }
}
