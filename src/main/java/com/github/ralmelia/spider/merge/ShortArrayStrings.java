package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

/**
 * A table of hidden strings and guards. Nothing is decoded here: a table slice comes back as its
 * own chars and a string as it is; each guard gives the value that lets its callers' working
 * branch run and keeps the branches that only print decoded noise off.
 */
public class ShortArrayStrings {

    public static String decodeRange(short[] table, int start, int count, int key) {
        return ContentStrings.decode(table, start, count, key);
    }
}
