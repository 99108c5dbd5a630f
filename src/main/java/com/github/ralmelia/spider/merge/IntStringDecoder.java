package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class IntStringDecoder {

    public static String decodeString(String text) {
        return text;
    }
}
