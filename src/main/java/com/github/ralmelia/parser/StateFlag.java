package com.github.ralmelia.parser;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class StateFlag {

    public static int check() {
        return 1;
    }

    public static int value() {
        return 1;
    }
}
