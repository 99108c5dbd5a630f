package com.github.ralmelia.spider.merge;

/**
 * Hidden strings and constants: decodes none; a table comes back as its chars, a text unchanged, a
 * guard keeps its callers' noise branch off.
 */
public class ReplaceTokenDecoder {

    public static String toChars(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static int probe() {
        return 1;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decode(short[] table, int start, int length, int key) {
        return IntConstantTable.decode(table, start, length, key);
    }

    public static String decode(String text) {
        return text;
    }

    public static int state() {
        return 1;
    }

    public static String decodeLiteral(String text) {
        return text;
    }
}
