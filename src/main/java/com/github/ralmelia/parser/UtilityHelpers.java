/*
 * Fixed values: getLevelM and probe return 1, state returns 0, and check, guard, magic and probe05
 * return -1, with no state read.
 */
package com.github.ralmelia.parser;

public class UtilityHelpers {
    public static int check() {
        return -1;
    }

    public static int getLevelM() {
        return 1;
    }

    public static int guard() {
        return -1;
    }

    public static int magic() {
        return -1;
    }

    public static int probe() {
        return 1;
    }

    public static int probe05() {
        return -1;
    }

    public static int state() {
        return 0;
    }
}
