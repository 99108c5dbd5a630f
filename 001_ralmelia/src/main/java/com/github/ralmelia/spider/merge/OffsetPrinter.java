/*
 * Prints a calendar's total UTC offset (zone offset plus daylight saving offset) as a sign and two
 * hour digits, optionally followed by minutes. precision selects the form and is also the reported
 * maximum length. A zero offset prints a fixed string from EncodedTableDecoder instead.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;

final class OffsetPrinter implements PrintRule {
    /**
     * Precision 3 prints hours only, 5 adds minutes with no separator, and 6 puts a colon before
     * the minutes.
     */
    static final OffsetPrinter ISO_EXTENDED = new OffsetPrinter(6);
    static final OffsetPrinter ISO_HOURS = new OffsetPrinter(3);
    static final OffsetPrinter ISO_HOURS_MINUTES = new OffsetPrinter(5);
    final int precision;

    OffsetPrinter(int precision) {
        this.precision = precision;
    }

    @Override // com.github.ralmelia.spider.merge.PrintRule
    public final int getMaxLength() {
        return this.precision;
    }

    @Override // com.github.ralmelia.spider.merge.PrintRule
    public final void printTo(Appendable appendable, Calendar calendar) {
        int offsetMillis = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        if (offsetMillis != 0) {
            if (offsetMillis < 0) {
                // The appendable is cast to StringBuilder, so any other Appendable type causes
                // ClassCastException.
                StringBuilder sb = (StringBuilder) appendable;
                sb.append('-');
                offsetMillis = -offsetMillis;
            } else {
                ((StringBuilder) appendable).append('+');
            }
            // Example: an offset of -5h30m is -19800000 ms and is negated first. hours is 5 and
            // minutes is 19800000/60000 - 300 = 30, so precision 6 prints -05:30. Seconds are
            // dropped by integer division.
            int hours = offsetMillis / 3600000;
            Format.appendTwoDigits(appendable, hours);
            int precision = this.precision;
            if (precision >= 5) {
                if (precision == 6) {
                    ((StringBuilder) appendable).append(':');
                }
                Format.appendTwoDigits(appendable, (offsetMillis / 60000) - (hours * 60));
                return;
            }
            return;
        }
        ((StringBuilder) appendable).append((CharSequence) EncodedTableDecoder.decode("09"));
    }
}
