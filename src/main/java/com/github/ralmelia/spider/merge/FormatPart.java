package com.github.ralmelia.spider.merge;

import java.text.ParsePosition;
import java.util.Calendar;

/**
 * One part of a date pattern, which reads its text into the calendar.
 */
public abstract class FormatPart {
    boolean isNumeric() {
        return false;
    }

    /**
     * Reads the part at pos (at most maxWidth characters when it is not 0) into cal; false when
     * the text does not fit.
     */
    abstract boolean parse(LocaleDateFormat format, Calendar cal, String text, ParsePosition pos, int maxWidth);
}
