/*
 * newBuilder returns a new StringBuilder that starts with the given text.
 */
package com.github.ralmelia.spider.merge.Web.lang;

public final class StringUtil {
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
