/*
 * notNull and isTrue return only when the check passes, each throwing with a fixed message;
 * isEmpty never throws and counts null as empty, just like a zero-length string.
 */
package com.github.ralmelia.spider.merge;

/**
 * Argument checks that throw IllegalArgumentException when they fail.
 */
public final class Checks {

    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void isTrue(boolean value) {
        if (!value) {
            throw new IllegalArgumentException("Must be true");
        }
    }

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
