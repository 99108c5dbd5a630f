package com.github.ralmelia.spider.merge;

/**
 * Hidden strings and constants: decodes none; a table comes back as its chars, a guard keeps its
 * callers' noise branch off.
 */
public class ConstantDecoder {

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static int guard() {
        return -1;
    }

    public static int check() {
        return 1;
    }
}
