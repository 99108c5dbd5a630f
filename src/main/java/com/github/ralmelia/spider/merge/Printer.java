package com.github.ralmelia.spider.merge;

import java.util.Calendar;

/**
 * A part that prints a number; each member has a second name, and a printer gives one of each pair.
 */
interface Printer extends PrintRule {
    default void appendNumber(Appendable appendable, int value) {
        printValue(appendable, value);
    }

    default void printValue(Appendable appendable, int value) {
        appendNumber(appendable, value);
    }

    @Override
    default int getMaxLength() {
        return estimateLength();
    }

    default int estimateLength() {
        return getMaxLength();
    }

    @Override
    default void printTo(Appendable appendable, Calendar calendar) {
        print(appendable, calendar);
    }

    default void print(Appendable appendable, Calendar calendar) {
        printTo(appendable, calendar);
    }
}
