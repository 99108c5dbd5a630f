/*
 * Keeps a pattern, zone and locale and builds a fresh SimpleDateFormat on each format call, so no
 * formatter is shared between calls. Equality and hashing use all three settings.
 */
package com.github.ralmelia.spider.merge;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Writes dates (or epoch milliseconds) in a pattern, time zone and locale. */
public class DatePrinter {
    private final String pattern;
    private final TimeZone timeZone;
    private final Locale locale;

    public DatePrinter(String pattern, TimeZone timeZone, Locale locale) {
        this.pattern = pattern;
        this.timeZone = timeZone;
        this.locale = locale;
    }

    public String format(Object date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(timeZone);
        // DateFormat.format takes a Date, or a Number read as epoch milliseconds; any other type
        // throws IllegalArgumentException.
        return format.format(date);
    }

    public String getPattern() {
        return pattern;
    }

    public Locale getLocale() {
        return locale;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DatePrinter)) return false;
        DatePrinter other = (DatePrinter) obj;
        return pattern.equals(other.pattern) && timeZone.equals(other.timeZone) && locale.equals(other.locale);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as pattern + 13 * (zone + 13 * locale), over the same fields
        // that equals compares.
        return pattern.hashCode() + 13 * (timeZone.hashCode() + 13 * locale.hashCode());
    }
}
