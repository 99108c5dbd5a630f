package com.github.ralmelia.spider.merge;

import java.util.TimeZone;

/**
 * A zone name's zone, and its daylight saving offset when the name is a daylight name.
 */
class ZoneEntry {
    final TimeZone timeZone;
    final int dstOffset;

    ZoneEntry(TimeZone timeZone, boolean daylight) {
        this.timeZone = timeZone;
        this.dstOffset = daylight ? timeZone.getDSTSavings() : 0;
    }
}
