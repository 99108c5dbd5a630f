/*
 * Static helpers of two kinds: guards that return fixed values (-1 or 0, or null for the Object
 * ones), and thin wrappers that pass straight through to a map or a byte stream.
 */
package com.github.ralmelia.spider;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.Set;

public class SpiderGuardHelpers {
    public static int check() {
        return -1;
    }

    public static int getLevelAF() {
        return 0;
    }

    public static int guard() {
        return 0;
    }

    /**
     * Returns the map's live key view, so removing a key from the set also removes that entry from
     * the map.
     */
    public static Set<String> keySet(Map<String,String> map) {
        return map.keySet();
    }

    public static int magic() {
        return -1;
    }

    public static Object marker() {
        return null;
    }

    public static int probe12() {
        return -1;
    }

    public static int probeK() {
        return -1;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return 0;
    }

    /**
     * Only the low eight bits of value are written; for example 0x141 writes the byte 0x41.
     */
    public static void write(ByteArrayOutputStream byteArrayOutputStream, int value) {
        byteArrayOutputStream.write(value);
    }

    public static void writeByte(ByteArrayOutputStream byteArrayOutputStream, int value) {
        byteArrayOutputStream.write(value);
    }
}
