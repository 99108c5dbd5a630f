package com.github.ralmelia.spider;

/**
 * Hidden strings and constants: decodes none; a text unchanged, a guard keeps its callers' noise
 * branch off.
 */
public class SeedDecoder {

    public static String decodeString(String text) {
        return text;
    }

    public static int level() {
        return 1;
    }
}
