/*
 * Each method passes its arguments straight to the same-named commons-lang3 method, except
 * substringFrom, which calls commons-lang3's two-argument substring.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

/** Null-safe string helpers, handed on to commons-lang3. */
public class StringUtils {

    public static boolean isBlank(String text) {
        return org.apache.commons.lang3.StringUtils.isBlank(text);
    }

    public static boolean isEmpty(String text) {
        return org.apache.commons.lang3.StringUtils.isEmpty(text);
    }

    public static String join(List<?> items, String separator) {
        // A null list gives null; null elements join as empty strings.
        return org.apache.commons.lang3.StringUtils.join(items, separator);
    }

    public static String removeStart(String text, String prefix) {
        return org.apache.commons.lang3.StringUtils.removeStart(text, prefix);
    }

    public static String removeEnd(String text, String suffix) {
        return org.apache.commons.lang3.StringUtils.removeEnd(text, suffix);
    }

    public static String substring(String text, int start, int end) {
        // Negative indexes count from the end and out-of-range ones are clamped, so ("abcde", -3,
        // 10) gives "cde".
        return org.apache.commons.lang3.StringUtils.substring(text, start, end);
    }

    public static String substringFrom(String text, int start) {
        return org.apache.commons.lang3.StringUtils.substring(text, start);
    }
}
