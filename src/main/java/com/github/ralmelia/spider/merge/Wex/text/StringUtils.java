/*
 * Builder factories under two names, and plain two-string concatenation.
 */
package com.github.ralmelia.spider.merge.Wex.text;

public final class StringUtils {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return newBuilder(start);
    }

    /**
     * Java's + writes a null argument as "null": concat(null, "x") gives "nullx".
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
