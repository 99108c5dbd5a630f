package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;

/**
 * A table of hidden strings and guards. Nothing is decoded here: a table slice comes back as its
 * own chars and a string as it is; each guard gives the value that lets its callers' working
 * branch run and keeps the branches that only print decoded noise off.
 */
public class TitleStrings {

    public static String decode(String text) {
        return text;
    }

    public static String decode(short[] table, int start, int count, int key) {
        return ContentStrings.decode(table, start, count, key);
    }

    public static String decodeRange(short[] table, int start, int count, int key) {
        return ContentStrings.decode(table, start, count, key);
    }

    public static String decodeSegment(short[] table, int start, int count, int key) {
        return ContentStrings.decode(table, start, count, key);
    }

    public static String decodeShorts(short[] table, int start, int count, int key) {
        return ContentStrings.decode(table, start, count, key);
    }

    public static String decodeString(String text) {
        return text;
    }

    public static int getLimit() {
        return 1;
    }
}
