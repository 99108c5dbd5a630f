/*
 * Wraps one SimpleDateFormat set to the given locale and time zone; parse reads the text and
 * throws ParseException on failure, while parseObject moves the position forward and returns null
 * on failure.
 */
package com.github.ralmelia.spider.merge;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Reads dates in a pattern, time zone and locale; two-digit years count from origin (else now). */
public class DateParser2 {
    private final SimpleDateFormat format;

    public DateParser2(String pattern, TimeZone timeZone, Locale locale, Date origin) {
        format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(timeZone);
        // Without an origin, the format keeps its own default two-digit year window.
        if (origin != null) {
            Calendar start = Calendar.getInstance(timeZone, locale);
            start.setTime(origin);
            // The window starts 80 years before the origin, so a two-digit year lands in the
            // hundred years that end 20 years after it.
            start.add(Calendar.YEAR, -80);
            format.set2DigitYearStart(start.getTime());
        }
    }

    public Date parse(String source) throws ParseException {
        return format.parse(source);
    }

    public Object parseObject(String source, ParsePosition position) {
        return format.parse(source, position);
    }
}
