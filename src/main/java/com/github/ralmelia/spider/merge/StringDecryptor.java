package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

import java.util.Map;

/**
 * The hidden-string decrypter that the spiders call: a string comes back unchanged, a table's
 * chars come back as they are, and the alphabet is empty. The guards hold the values that let
 * their callers do their work.
 */
public class StringDecryptor extends ContentStrings {
    public static String decrypt(String text) {
        return text;
    }

    public static String alphabet() {
        return "";
    }

    public static Object get(Map<String, String> map, String key) {
        return map.get(key);
    }

    public static int check() {
        return -1;
    }

    public static int getLevelAB() {
        return 0;
    }

    public static int guard() {
        return -1;
    }

    public static int magic() {
        return 0;
    }

    public static int probe06() {
        return -1;
    }

    public static int probeY() {
        return -1;
    }

    public static int state() {
        return 0;
    }
}
