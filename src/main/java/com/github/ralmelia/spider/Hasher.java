/*
 * Mostly fixed values: check and guard return -1, getLevelAE, magic, probe04, probeO and state
 * return 0, and current, marker and seed return null.
 */
package com.github.ralmelia.spider;

import java.io.ByteArrayOutputStream;

public class Hasher {
    public static int check() {
        return -1;
    }

    public static Object current() {
        return null;
    }

    public static int getLevelAE() {
        return 0;
    }

    public static int guard() {
        return -1;
    }

    /**
     * Returns the text's length in UTF-16 units, and a null text throws NullPointerException.
     */
    public static int length(String text) {
        return text.length();
    }

    public static int magic() {
        return 0;
    }

    public static Object marker() {
        return null;
    }

    public static int probe04() {
        return 0;
    }

    public static int probeO() {
        return 0;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return 0;
    }

    /**
     * Returns null and writes nothing to the given stream, whatever the value.
     */
    public static Object write(ByteArrayOutputStream byteArrayOutputStream, int value) {
        return null;
    }
}
