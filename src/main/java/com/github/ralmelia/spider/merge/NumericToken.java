/*
 * Reads a run of digits at the parse position and sets one calendar field. The field is fixed at
 * construction, and subclasses may reshape the number through modify before it is stored.
 */
package com.github.ralmelia.spider.merge;

import java.text.ParsePosition;
import java.util.Calendar;

/**
 * A number that sets one calendar field; subclasses map the number to the field's value.
 */
class NumericToken extends FormatPart {
    private final int field;

    NumericToken(int field) {
        this.field = field;
    }

    int modify(LocaleDateFormat format, int value) {
        return value;
    }

    @Override
    boolean isNumeric() {
        return true;
    }

    @Override
    boolean parse(LocaleDateFormat format, Calendar cal, String text, ParsePosition pos, int maxWidth) {
        int start = pos.getIndex();
        // A maxWidth of 0 means no limit. For "2024-05" at index 0 with maxWidth 4, end is 4 and
        // the digits read are "2024".
        int end = maxWidth == 0 ? text.length() : Math.min(text.length(), start + maxWidth);
        int index = start;
        while (index < end && Character.isDigit(text.charAt(index))) index++;
        // With no digits the error index marks the start, and the parse position is left unmoved.
        if (index == start) {
            pos.setErrorIndex(start);
            return false;
        }
        pos.setIndex(index);
        // A digit run beyond int range makes parseInt throw NumberFormatException.
        cal.set(field, modify(format, Integer.parseInt(text.substring(start, index))));
        return true;
    }
}
