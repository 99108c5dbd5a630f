/*
 * Null-tolerant text helpers that clamp indexes to the string's length.
 */
package com.github.ralmelia.spider.merge;

/** Substrings and messages that take null for an empty text. */
public class NullSafeText {

    public static String substring(String value, int start, int end) {
        if (value == null) {
            return null;
        }
        // Start and end are clamped to the length, and end never falls below start.
        // substring("abc", 1, 10) gives "bc", and substring("abc", 2, 1) gives "". A negative
        // start still throws.
        int from = Math.min(start, value.length());
        return value.substring(from, Math.max(from, Math.min(end, value.length())));
    }

    public static String substringFrom(String value, int start) {
        return value == null ? null : value.substring(Math.min(start, value.length()));
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
