package com.github.ralmelia.parser;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class NoiseText {

    public static String decodeText(String text) {
        return text;
    }
}
