package com.github.ralmelia.parser;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class StatusFlag {

    public static int value() {
        return 1;
    }
}
