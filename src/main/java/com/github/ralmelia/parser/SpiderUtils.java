/*
 * append adds a text to the end of the given StringBuilder in place, while the other methods
 * return fixed values: 1 for each int method and null for seed.
 */
package com.github.ralmelia.parser;

public class SpiderUtils {
    public static void append(StringBuilder stringBuilder, String text) {
        stringBuilder.append(text);
    }

    public static int check() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static int probe21() {
        return 1;
    }

    public static int probeA() {
        return 1;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return 1;
    }
}
