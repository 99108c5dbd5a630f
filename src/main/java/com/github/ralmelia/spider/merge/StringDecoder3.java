/*
 * Fixed integer constants: check, guard, magic and probe22 each return -1 and state returns 1; no
 * method reads input or state.
 */
package com.github.ralmelia.spider.merge;

public class StringDecoder3 {
    public static int check() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int magic() {
        return -1;
    }

    public static int probe22() {
        return -1;
    }

    public static int state() {
        return 1;
    }
}
