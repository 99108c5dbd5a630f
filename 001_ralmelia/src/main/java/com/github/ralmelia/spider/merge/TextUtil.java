/*
 * Static string helpers for concatenation, joining, emptiness checks and digest appending, plus
 * thin wrappers over jsoup's StringUtil for blank testing and its builder pool.
 */
package com.github.ralmelia.spider.merge;

public final class TextUtil {
    public static String concat(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Appends the digest of key and data, then attr, to the builder the caller supplies.
     */
    public static void appendDigest(byte[] key, byte[] data, StringBuilder builder, String attr) {
        builder.append(StringDecoder.digest(key, data));
        builder.append(attr);
    }

    /** The items' texts with the separator between them. */
    public static String join(java.util.Iterator<?> items, String separator) {
        StringBuilder text = new StringBuilder();
        while (items.hasNext()) {
            // The separator is added only when another item follows. Items a, b and c with ", "
            // give "a, b, c", and an empty iterator gives "".
            text.append(items.next());
            if (items.hasNext()) {
                text.append(separator);
            }
        }
        return text.toString();
    }

    public static boolean isEmpty(String text) {
        // Null counts as empty and whitespace does not, unlike isBlank.
        return text == null || text.isEmpty();
    }

    public static boolean isBlank(String text) {
        return org.jsoup.internal.StringUtil.isBlank(text);
    }

    public static StringBuilder obtainBuilder() {
        // Builders come from jsoup's pool, and releaseBuilder returns the text while handing the
        // builder back to the pool.
        return org.jsoup.internal.StringUtil.borrowBuilder();
    }

    public static String releaseBuilder(StringBuilder builder) {
        return org.jsoup.internal.StringUtil.releaseBuilder(builder);
    }
}
