/*
 * Adds two strings to the builder in order and returns the whole text.
 */
package com.github.ralmelia.spider.merge.Ali.common;

public final class AliStrings {
    public static String concat(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
