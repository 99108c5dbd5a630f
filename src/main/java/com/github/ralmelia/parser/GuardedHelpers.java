/*
 * Fixed values with mixed signs: check, guard, probeV and state return -1, magic returns 0,
 * probe17 returns 1 and seed returns null.
 */
package com.github.ralmelia.parser;

public class GuardedHelpers {
    public static int check() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int magic() {
        return 0;
    }

    public static int probe17() {
        return 1;
    }

    public static int probeV() {
        return -1;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return -1;
    }
}
