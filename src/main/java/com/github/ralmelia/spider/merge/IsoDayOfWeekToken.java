package com.github.ralmelia.spider.merge;

import java.util.Calendar;

/**
 * A day of the week from 1 (Monday) to 7 (Sunday).
 */
class IsoDayOfWeekToken extends NumericToken {
    IsoDayOfWeekToken() {
        super(Calendar.DAY_OF_WEEK);
    }

    @Override
    int modify(LocaleDateFormat format, int value) {
        return value == 7 ? Calendar.SUNDAY : value + 1;
    }
}
