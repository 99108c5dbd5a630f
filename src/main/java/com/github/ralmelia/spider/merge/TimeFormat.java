/*
 * A FastDateFormat subclass built only through its factories. They fill in the default time zone
 * and, unless one is given, the default locale.
 */
package com.github.ralmelia.spider.merge;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.time.FastDateFormat;

/** A thread-safe date format, handed on to commons-lang3. */
public class TimeFormat extends FastDateFormat {

    private TimeFormat(String pattern, TimeZone timeZone, Locale locale) {
        super(pattern, timeZone, locale);
    }

    public static TimeFormat forPattern(String pattern) {
        return forPatternAndLocale(pattern, Locale.getDefault());
    }

    public static TimeFormat forPatternAndLocale(String pattern, Locale locale) {
        // TimeZone.getDefault() is read on each call, so a later change of the default zone
        // affects only formats made afterwards.
        return new TimeFormat(pattern, TimeZone.getDefault(), locale);
    }
}
