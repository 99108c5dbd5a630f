package com.github.ralmelia.spider.merge;

import java.util.Calendar;

/**
 * An hour of the half day from 1 to 12, where 12 is the start.
 */
class Hour12Token extends NumericToken {
    Hour12Token() {
        super(Calendar.HOUR);
    }

    @Override
    int modify(LocaleDateFormat format, int value) {
        return value == 12 ? 0 : value;
    }
}
