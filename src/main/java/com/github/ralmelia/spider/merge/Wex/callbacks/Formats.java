/*
 * Forwards to FormatUtil.appendFormat, which appends to the given builder in place and returns its
 * whole text.
 */
package com.github.ralmelia.spider.merge.Wex.callbacks;

public final class Formats {
    public static String appendTo(String format, Object[] args, StringBuilder builder) {
        return FormatUtil.appendFormat(format, args, builder);
    }
}
