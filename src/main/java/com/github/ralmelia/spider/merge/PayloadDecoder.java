package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class PayloadDecoder {

    public static String decode(String text) {
        return text;
    }
}
