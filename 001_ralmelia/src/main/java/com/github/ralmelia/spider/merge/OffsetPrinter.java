package com.github.ralmelia.spider.merge;

import java.util.Calendar;

final class OffsetPrinter implements PrintRule {
    static final OffsetPrinter ISO_EXTENDED = new OffsetPrinter(6);
    static final OffsetPrinter ISO_HOURS = new OffsetPrinter(3);
    static final OffsetPrinter ISO_HOURS_MINUTES = new OffsetPrinter(5);
    final int precision;

    OffsetPrinter(int i) {
        this.precision = i;
    }

    @Override // com.github.ralmelia.spider.merge.PrintRule
    public final int getMaxLength() {
        return this.precision;
    }

    @Override // com.github.ralmelia.spider.merge.PrintRule
    public final void printTo(Appendable appendable, Calendar calendar) {
        int i = calendar.get(15) + calendar.get(16);
        if (i != 0) {
            if (i < 0) {
                StringBuilder sb = (StringBuilder) appendable;
                sb.append('-');
                i = -i;
            } else {
                ((StringBuilder) appendable).append('+');
            }
            int i2 = i / 3600000;
            Format.appendTwoDigits(appendable, i2);
            int i3 = this.precision;
            if (i3 >= 5) {
                if (i3 == 6) {
                    ((StringBuilder) appendable).append(':');
                }
                Format.appendTwoDigits(appendable, (i / 60000) - (i2 * 60));
                return;
            }
            return;
        }
        ((StringBuilder) appendable).append((CharSequence) EncodedTableDecoder.decode("09"));
    }
}
