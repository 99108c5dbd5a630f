/*
 * Returns a new StringBuilder seeded with the given text.
 */
package com.github.ralmelia.spider.merge.Wex.text;

public final class StringBuilders {
    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }
}
