/*
 * Parses a month number into Calendar.MONTH, shifting it to zero-based.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;

/**
 * A month from 1 to 12.
 */
class MonthNumberToken extends NumericToken {
    MonthNumberToken() {
        super(Calendar.MONTH);
    }

    @Override
    int modify(LocaleDateFormat format, int value) {
        // Parsed 12 sets 11, Calendar.DECEMBER.
        return value - 1;
    }
}
