package com.github.ralmelia.parser;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class TextFilter {

    public static String apply(String text) {
        return text;
    }
}
