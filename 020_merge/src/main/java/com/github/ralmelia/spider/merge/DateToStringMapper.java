/*
 * Singleton Function that casts its argument to Date, so other types throw ClassCastException, and
 * returns DateFormatter.P's result.
 */
package com.github.ralmelia.spider.merge;

import java.util.Date;
import java.util.function.Function;

public final class DateToStringMapper implements Function {
    public static final DateToStringMapper INSTANCE = new DateToStringMapper();

    private DateToStringMapper() {

    }

    @Override
    public final Object apply(Object date) {
        return DateFormatter.P((Date)date);
    }
}
