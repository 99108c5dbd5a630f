/*
 * asString returns the builder's current text; mark and seed both always return null.
 */
package com.github.ralmelia.spider.merge;

public class TextBuffers {
    public static String asString(StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }

    public static Object mark() {
        return null;
    }

    public static Object seed() {
        return null;
    }
}
