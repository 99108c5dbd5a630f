/*
 * charAt forwards to String.charAt and throws on an out-of-range index; check, getLevelQ and probe
 * return the constants 0, -1 and 1.
 */
package com.github.ralmelia.spider.merge;

public class CharAccess {
    public static char charAt(String text, int value) {
        return text.charAt(value);
    }

    public static int check() {
        return 0;
    }

    public static int getLevelQ() {
        return -1;
    }

    public static int probe() {
        return 1;
    }
}
