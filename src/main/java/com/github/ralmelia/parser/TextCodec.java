/*
 * Fixed values with mixed signs: guard alone returns 1, probeB returns 0, and check, getLevelS,
 * magic, probe23 and state return -1.
 */
package com.github.ralmelia.parser;

public class TextCodec {
    public static int check() {
        return -1;
    }

    public static int getLevelS() {
        return -1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return -1;
    }

    public static int probe23() {
        return -1;
    }

    public static int probeB() {
        return 0;
    }

    public static int state() {
        return -1;
    }
}
