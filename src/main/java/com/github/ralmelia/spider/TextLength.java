/*
 * Returns a text's length, plus a probe guard that returns 1.
 */
package com.github.ralmelia.spider;

public class TextLength {
    public static int length(String text) {
        return text.length();
    }

    public static int probe() {
        return 1;
    }
}
