/*
 * Fixed-value guards: check returns 1, getLevelK returns 0, and current, mark and seed return
 * null.
 */
package com.github.ralmelia.spider;

public class SpiderHelper {
    public static int check() {
        return 1;
    }

    public static Object current() {
        return null;
    }

    public static int getLevelK() {
        return 0;
    }

    public static Object mark() {
        return null;
    }

    public static Object seed() {
        return null;
    }
}
