package com.github.ralmelia.spider;

import com.github.ralmelia.spider.merge.IntConstantTable;

/**
 * Hidden strings and constants: decodes none; a table comes back as its chars, a guard keeps its
 * callers' noise branch off.
 */
public class ShiftDecoder {

    public static String decodeString(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static int level() {
        return -1;
    }
}
