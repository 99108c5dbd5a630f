/*
 * Length wrappers and fixed values: length, lengthOf and size all return a text's length in UTF-16
 * units, the other int methods return 1, and seed returns null.
 */
package com.github.ralmelia.spider;

public class Callbacks {
    public static int check() {
        return 1;
    }

    public static int getLevelN() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    /**
     * A null text throws NullPointerException here and in lengthOf and size.
     */
    public static int length(String text) {
        return text.length();
    }

    public static int lengthOf(String text) {
        return text.length();
    }

    public static int magic() {
        return 1;
    }

    public static int probe09() {
        return 1;
    }

    public static Object seed() {
        return null;
    }

    public static int size(String text) {
        return text.length();
    }

    public static int state() {
        return 1;
    }
}
