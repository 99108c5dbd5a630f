package com.github.ralmelia.spider.merge;

/**
 * The constant table that the decoders' offsets and keys are read from. It holds no hidden values:
 * every key gives 0, a table is given back as its chars, a text unchanged.
 */
public class IntConstantTable {

    public static int lookup(String key) {
        return 0;
    }

    public static int decodeInt(String key) {
        return lookup(key);
    }

    public static int get(String key) {
        return lookup(key);
    }

    public static int getIntValue(String key) {
        return lookup(key);
    }

    public static int value() {
        return -1;
    }

    public static String decode(short[] table, int start, int length, int key) {
        char[] chars = new char[table.length];
        for (int i = 0; i < table.length; i++) {
            chars[i] = (char) table[i];
        }
        return new String(chars);
    }

    public static String decodeString(short[] table, int start, int length, int key) {
        return decode(table, start, length, key);
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
