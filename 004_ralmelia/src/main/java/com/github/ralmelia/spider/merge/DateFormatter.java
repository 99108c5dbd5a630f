/*
 * Formats and parses dates by pairing a DatePrinter and a DateParser2 built from the same pattern,
 * time zone and locale. Shared instances come from a static FormatCache whose createInstance
 * builds new formatters; both getInstance methods pass a null time zone, and the one-argument form
 * a null locale as well. Equality, hashing and toString look only at the printer.
 */
package com.github.ralmelia.spider.merge;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter extends Format {
    private static final FormatCache<DateFormatter> formatCache = new FormatCache<DateFormatter>() {
        @Override
        protected DateFormatter createInstance(String pattern, TimeZone timeZone, Locale locale) {
            return new DateFormatter(pattern, timeZone, locale);
        }
    };
    private final DatePrinter printer;
    private final DateParser2 parser;

    protected DateFormatter(String dateFormat, TimeZone timeZone, Locale locale) {
        this(dateFormat, timeZone, locale, null);
    }

    /**
     * origin reaches only the parser, so it shapes parsing but never the printed output.
     */
    protected DateFormatter(String dateFormat, TimeZone timeZone, Locale locale, Date origin) {
        printer = new DatePrinter(dateFormat, timeZone, locale);
        parser = new DateParser2(dateFormat, timeZone, locale, origin);
    }

    public static DateFormatter getInstance(String pattern) {
        return formatCache.get(pattern, null, null);
    }

    /**
     * Formats with a fixed pattern giving year-month-day and a 24-hour time down to seconds.
     */
    public static String P(Date date) {
        return getInstance("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static DateFormatter getInstance(String pattern, Locale locale) {
        return formatCache.get(pattern, null, locale);
    }

    @Override
    public boolean equals(Object obj) {
        // Two formatters whose printers are equal count as equal even if their parsers got
        // different origins.
        if (!(obj instanceof DateFormatter)) {
            return false;
        }
        return printer.equals(((DateFormatter) obj).printer);
    }

    @Override
    public StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition) {
        stringBuffer.append(printer.format(obj));
        return stringBuffer;
    }

    @Override
    public int hashCode() {
        return printer.hashCode();
    }

    @Override
    public Object parseObject(String source, ParsePosition parsePosition) {
        return parser.parseObject(source, parsePosition);
    }

    @Override
    public String toString() {
        // Joins pattern, locale and zone ID with one decoded separator, between a decoded prefix
        // and suffix.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder2.decode(""));
        sb.append(printer.getPattern());
        String separator = StringDecoder2.decode("");
        sb.append(separator);
        sb.append(printer.getLocale());
        sb.append(separator);
        sb.append(printer.getTimeZone().getID());
        sb.append(StringDecoder2.decode(""));
        return sb.toString();
    }

    public Date parse(String source) throws ParseException {
        return parser.parse(source);
    }
}
