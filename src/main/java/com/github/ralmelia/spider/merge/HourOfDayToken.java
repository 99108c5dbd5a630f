package com.github.ralmelia.spider.merge;

import java.util.Calendar;

/**
 * An hour from 1 to 24, where 24 is midnight.
 */
class HourOfDayToken extends NumericToken {
    HourOfDayToken() {
        super(Calendar.HOUR_OF_DAY);
    }

    @Override
    int modify(LocaleDateFormat format, int value) {
        return value == 24 ? 0 : value;
    }
}
