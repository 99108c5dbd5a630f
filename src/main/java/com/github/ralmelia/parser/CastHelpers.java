/*
 * Constants with no state or inputs: check, guard, magic, probe18, probeS and state each return 1,
 * and seed returns null.
 */
package com.github.ralmelia.parser;

public class CastHelpers {
    public static int check() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static int probe18() {
        return 1;
    }

    public static int probeS() {
        return 1;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return 1;
    }
}
