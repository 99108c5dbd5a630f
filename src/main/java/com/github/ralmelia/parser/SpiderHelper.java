/*
 * Hash wrappers and fixed values: codeOf, hash, hashCodeOf, hashLabel, keyHash and markerValue all
 * return the argument's hashCode, so equal strings give equal results, and the remaining int
 * methods each return 1.
 */
package com.github.ralmelia.parser;

public class SpiderHelper {
    public static int check() {
        return 1;
    }

    public static int codeOf(String text) {
        // For example, "ab" gives 97*31+98 = 3105, and a null text throws NullPointerException.
        return text.hashCode();
    }

    public static int guard() {
        return 1;
    }

    public static int hash(String text) {
        return text.hashCode();
    }

    public static int hashCodeOf(Object value) {
        return value.hashCode();
    }

    public static int hashCodeOf(String text) {
        return text.hashCode();
    }

    public static int hashLabel(String text) {
        return text.hashCode();
    }

    public static int keyHash(String text) {
        return text.hashCode();
    }

    public static int magic() {
        return 1;
    }

    public static int markerValue(String text) {
        return text.hashCode();
    }

    public static int probe24() {
        return 1;
    }

    public static int probeM() {
        return 1;
    }

    public static int state() {
        return 1;
    }
}
