/*
 * Holds one shared Runnable whose run hands off to Init.access$100 and then, depending on the sign
 * of ValueProbe.offset, prints a number parsed from a decoded string.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.SplitStrings;
import com.github.ralmelia.spider.merge.KeyHasher;
import com.github.ralmelia.spider.merge.ValueProbe;

public final class InitRunnable implements Runnable {

    public static final InitRunnable instance = new InitRunnable();

    private InitRunnable() {
        if (KeyHasher.offset() >= 0) {
            // Double.valueOf throws NumberFormatException on non-numeric text, which would fail
            // creation of the static instance.
            Double value = Double.valueOf(SplitStrings.decodeHex("icMnDjEU2D1q54SGoUfwvpMUYsgb"));
            System.out.println(value);
        }
    }

    @Override
    public final void run() {
        Init.access$100();
        if (ValueProbe.offset() <= 0) {
            Float value = Float.valueOf(SplitStrings.decodeHex("qjpx20F60UM0ZvTGwfA1D"));
            System.out.println(value);
        }
    }
}
