package com.github.ralmelia.parser;

import com.github.ralmelia.spider.merge.IntConstantTable;

/**
 * Hidden strings and constants: decodes none; a table comes back as its chars, a text unchanged;
 * probe() keeps its callers' noise branch off, state() lets the guarded calls run.
 */
public class ShortDecoder {

    public static int probe() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static String decode(String text) {
        return text;
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }
}
