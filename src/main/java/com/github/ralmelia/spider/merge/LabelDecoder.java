package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class LabelDecoder {

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
