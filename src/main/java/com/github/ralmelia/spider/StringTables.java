/*
 * Fixed-value guards (-1, 0 or 1; seed gives null), a check(String) that does nothing, and three
 * lookups that each return the position of a char in a text.
 */
package com.github.ralmelia.spider;

public class StringTables {
    public static int check() {
        return -1;
    }

    public static void check(String text) {
    }

    /**
     * Returns the char's first index in text, so over "0123456789" the char '7' gives 7; a char
     * that is not in the text gives -1.
     */
    public static int digitValue(String text, char ch) {
        return text.indexOf(ch);
    }

    public static int getLevelH() {
        return 1;
    }

    public static int guard() {
        return -1;
    }

    public static int hexValue(String text, char ch) {
        return text.indexOf(ch);
    }

    public static int indexOf(String text, char ch) {
        return text.indexOf(ch);
    }

    public static int magic() {
        return 1;
    }

    public static int probe10() {
        return 0;
    }

    public static int probeP() {
        return -1;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return -1;
    }
}
