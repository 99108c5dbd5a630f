package com.github.ralmelia.parser;

/** Hidden strings and constants: decodes none; a text unchanged, a guard keeps its callers' noise branch off. */
public class ShortDecoder {

    public static int probe() {
        return 1;
    }

    public static String decode(String text) {
        return text;
    }
}
