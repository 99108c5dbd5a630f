package com.github.ralmelia.spider;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class DoubleDecoder {

    public static String decode(String text) {
        return text;
    }
}
