/*
 * Extends ContentStrings with fixed values only: check, getLevelR, guard, magic, probe19, probeQ
 * and state return 1, and seed returns null.
 */
package com.github.ralmelia.parser;

public class StringCodec extends ContentStrings {
    public static int check() {
        return 1;
    }

    public static int getLevelR() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static int probe19() {
        return 1;
    }

    public static int probeQ() {
        return 1;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return 1;
    }
}
