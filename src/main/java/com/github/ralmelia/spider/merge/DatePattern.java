/*
 * Builds a new SimpleDateFormat on each call, in the default locale and time zone.
 */
package com.github.ralmelia.spider.merge;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** Date formats by their pattern. */
public final class DatePattern {

    public static DateFormat compile(String pattern) {
        return new SimpleDateFormat(pattern);
    }
}
