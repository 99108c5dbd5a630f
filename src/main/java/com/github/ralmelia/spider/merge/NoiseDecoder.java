package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class NoiseDecoder {

    public static String decodeText(String text) {
        return text;
    }
}
