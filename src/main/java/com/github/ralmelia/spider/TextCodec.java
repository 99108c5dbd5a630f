package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;

/**
 * Hidden strings and constants: decodes none; a table comes back as its chars, a text unchanged.
 */
public class TextCodec {

    public static String decodeText(String text) {
        return text;
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
