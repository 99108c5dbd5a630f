/*
 * charAt returns the char at the given index of a text, while guard returns -1 and marker returns
 * null.
 */
package com.github.ralmelia.parser;

public class Decoder {
    public static char charAt(String text, int value) {
        return text.charAt(value);
    }

    public static int guard() {
        return -1;
    }

    public static Object marker() {
        return null;
    }
}
