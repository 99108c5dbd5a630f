package com.github.ralmelia.spider.merge.Wex.callbacks;

public final class FormatUtil {
    /** Appends the formatted path to the builder (which holds the site's address) and gives back the whole. */
    public static String appendFormat(String format, Object[] args, StringBuilder builder) {
        builder.append(String.format(format, args));
        return builder.toString();
    }

    public static String formatInto(String format, Object[] args, StringBuilder builder) {
        return appendFormat(format, args, builder);
    }
}
