/*
 * Argument checks: notNull throws IllegalArgumentException when its value is null.
 */
package com.github.ralmelia.spider.merge.decoding;

public final class Validate {
    public static void notNull(Object value) {
        if (value == null) throw new IllegalArgumentException("Object must not be null");
    }
}
