/*
 * Null-tolerant checks on a CharSequence: isEmpty tests for no characters at all, hasText for at
 * least one non-whitespace character.
 */
package com.github.ralmelia.spider.merge;

public final class Strings {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean hasText(CharSequence text) {
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                // Stops at the first non-whitespace char, so " a" returns true at index 1.
                if (!Character.isWhitespace(text.charAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
