/*
 * Fixed int constants and int-to-text helpers. Its five int methods each return 1. Its five String
 * methods are interchangeable, and each gives the decimal text of its argument, so 42 becomes "42"
 * and -7 becomes "-7".
 */
package com.github.ralmelia.spider.merge;

public class StringDecoder4 {
    public static int check() {
        return 1;
    }

    public static String fromInt(int value) {
        return String.valueOf(value);
    }

    public static int guard() {
        return 1;
    }

    public static String intText(int value) {
        return String.valueOf(value);
    }

    public static String keyFor(int value) {
        return String.valueOf(value);
    }

    public static int magic() {
        return 1;
    }

    public static int probe07() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static String toText(int value) {
        return String.valueOf(value);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }
}
