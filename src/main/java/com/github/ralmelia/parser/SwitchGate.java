package com.github.ralmelia.parser;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class SwitchGate {

    public static int level() {
        return 1;
    }
}
