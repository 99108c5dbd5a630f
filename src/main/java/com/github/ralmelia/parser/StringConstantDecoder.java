package com.github.ralmelia.parser;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class StringConstantDecoder {

    public static String decodeString(String text) {
        return text;
    }
}
