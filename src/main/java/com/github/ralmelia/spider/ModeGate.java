package com.github.ralmelia.spider;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class ModeGate {

    public static int level() {
        return 1;
    }
}
