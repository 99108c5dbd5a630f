package com.github.ralmelia.spider.merge;

import java.util.Calendar;

/**
 * One part of a date pattern that prints a calendar.
 */
interface PrintRule {
    int getMaxLength();

    void printTo(Appendable appendable, Calendar calendar);
}
