/*
 * String helpers for writing nodes: builders, padding, whitespace folding and HTML escaping.
 */
package com.github.ralmelia.spider.merge.decoding;

public final class StringUtil {
    public static StringBuilder borrowBuilder() {
        return new StringBuilder();
    }

    public static String releaseBuilder(StringBuilder builder) {
        return builder.toString();
    }

    public static String padding(int width) {
        // A negative width is clamped to zero and gives an empty string.
        return " ".repeat(Math.max(0, width));
    }

    /** Appends the text with each run of whitespace as one space; leading whitespace is dropped when asked. */
    public static void appendNormalisedWhitespace(StringBuilder accum, String text, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == '\u00a0') {
                // With stripLeading, the input two spaces, a, a space, a tab, b gives "a b".
                // Without it, one leading space stays. Whitespace after the last character still
                // leaves one space.
                if ((stripLeading && !reachedNonWhite) || lastWasWhite) continue;
                accum.append(' ');
                lastWasWhite = true;
            } else {
                accum.append(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
        }
    }

    /**
     * Ampersands are always escaped. In an attribute, double quotes are also escaped; elsewhere,
     * angle brackets are. So a<b"c gives a<b&quot;c in an attribute and a&lt;b"c outside one.
     */
    static String escape(String text, boolean inAttribute) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&') out.append("&amp;");
            else if (c == '<' && !inAttribute) out.append("&lt;");
            else if (c == '>' && !inAttribute) out.append("&gt;");
            else if (c == '"' && inAttribute) out.append("&quot;");
            else out.append(c);
        }
        return out.toString();
    }
}
