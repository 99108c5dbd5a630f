package com.github.ralmelia.parser;

/**
 * A table of hidden strings and guards. Nothing is decoded here: a table slice comes back as its
 * own chars and a string as it is; each guard gives the value that lets its callers' working
 * branch run and keeps the branches that only print decoded noise off.
 */
public class ContentStrings {

    public static String convert(String text) {
        return text;
    }

    public static String decode(String text) {
        return text;
    }

    public static String decode(short[] table, int start, int count, int key) {
        char[] chars = new char[count];
        for (int i = 0; i < count; i++) {
            chars[i] = (char) table[start + i];
        }
        return new String(chars);
    }

    public static String decodeHex(String text) {
        return text;
    }

    public static String decodeLiteral(String text) {
        return text;
    }

    public static String decodeRange(short[] table, int start, int count, int key) {
        return decode(table, start, count, key);
    }

    public static String decodeSegment(short[] table, int start, int count, int key) {
        return decode(table, start, count, key);
    }

    public static String decodeShorts(short[] table, int start, int count, int key) {
        return decode(table, start, count, key);
    }

    public static String decodeText(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static int getLength() {
        return 1;
    }

    public static int offset() {
        return 1;
    }
}
