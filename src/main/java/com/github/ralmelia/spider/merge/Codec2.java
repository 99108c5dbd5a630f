/*
 * Formats calendars and looks up text by a long key, under a time zone.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;
import java.util.TimeZone;

public interface Codec2 {
    String format(Calendar calendar);
    TimeZone getTimeZone();
    String lookup(long value);
    String text();
}
