package com.github.ralmelia.spider;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class ScrambleDecoder {

    public static String decodeString(String text) {
        return text;
    }
}
