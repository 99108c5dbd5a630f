/*
 * Supplies the time zone, pattern and locale that date formatting takes from one configuration.
 */
package com.github.ralmelia.spider.merge;

import java.util.Locale;
import java.util.TimeZone;

public interface DateFormatConfig {
    TimeZone getTimeZone();

    String getPattern();

    Locale getLocale();
}
