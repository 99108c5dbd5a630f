package com.github.ralmelia.spider.merge;

import java.util.Calendar;

/**
 * A year; two digits are placed in the format's century window.
 */
class YearTwoDigitToken extends NumericToken {
    YearTwoDigitToken() {
        super(Calendar.YEAR);
    }

    @Override
    int modify(LocaleDateFormat format, int value) {
        return value < 100 ? LocaleDateFormat.adjustYear(format, value) : value;
    }
}
