package com.github.ralmelia.spider.merge;

import java.util.TimeZone;

import org.apache.commons.lang3.time.FastTimeZone;

/** The time zone of the shared time formats: GMT, from commons-lang3. */
public class TimeZones {

    public static TimeZone getTimeZone() {
        return FastTimeZone.getGmtTimeZone();
    }
}
