/*
 * Static helpers that return fixed values. The string methods give "", check, guard, magic and
 * getLevelAH give 1, state gives -1 and current gives null. Only charAt reads its input.
 */
package com.github.ralmelia.spider.merge;

public class MergeUtil {
    public static String blank() {
        return "";
    }

    public static char charAt(String text, int value) {
        // A negative index counts from the end: charAt("abc", -1) reads index 3 + -1 = 2, which is
        // 'c'.
        return text.charAt(value < 0 ? text.length() + value : value);
    }

    public static int check() {
        return 1;
    }

    public static Object current() {
        return null;
    }

    public static int getLevelAH() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static String initialText() {
        return "";
    }

    public static int magic() {
        return 1;
    }

    public static String next() {
        return "";
    }

    public static String nextToken() {
        return "";
    }

    public static String seed() {
        return "";
    }

    public static String startText() {
        return "";
    }

    public static int state() {
        return -1;
    }
}
