package com.github.ralmelia.spider.merge;

/**
 * Hidden strings and constants: decodes none; a table comes back as its chars, a text unchanged.
 */
public class CharXorDecoder {

    public static String decodeString(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decodeString(String text) {
        return text;
    }
}
