package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class FloatText {

    public static String decode(String text) {
        return text;
    }
}
