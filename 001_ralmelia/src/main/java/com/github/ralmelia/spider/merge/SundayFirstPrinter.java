/*
 * Wraps a number printer so that the weekday prints with Monday as 1 and Sunday as 7.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;

final class SundayFirstPrinter implements Printer {
private final Printer delegate;

SundayFirstPrinter(Printer printer) {
    this.delegate = printer;
}

@Override
public final void appendNumber(Appendable appendable, int i) {
    this.delegate.appendNumber(appendable, i);
}

@Override
public final int getMaxLength() {
    return this.delegate.getMaxLength();
}

@Override
public final void printTo(Appendable appendable, Calendar calendar) {
    // Field 7 is Calendar.DAY_OF_WEEK, where Sunday is 1. Monday's 2 prints as 1, and Sunday's 1
    // prints as 7.
    int sunday = calendar.get(7);
    Printer printer = this.delegate;
    printer.appendNumber(appendable, sunday == 1 ? 7 : sunday - 1);
}
}
