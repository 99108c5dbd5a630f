/*
 * Adds seven int methods, each returning 1, on top of ContentStrings, whose static decode helpers
 * can also be called through this class name.
 */
package com.github.ralmelia.parser;

public class GuardedAccessor extends ContentStrings {
    public static int check() {
        return 1;
    }

    public static int getLevelB() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static int probe13() {
        return 1;
    }

    public static int probeH() {
        return 1;
    }

    public static int state() {
        return 1;
    }
}
