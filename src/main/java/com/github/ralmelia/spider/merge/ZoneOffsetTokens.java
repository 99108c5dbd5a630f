/*
 * Zone-offset parts for the date parser: each holds a regex for one offset width and, when the
 * text matches, sets the calendar's zone from it. ofCount picks the width, and rfc822 fixes four
 * digits.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * A zone offset such as Z, +08, +0800 or +08:00.
 */
class ZoneOffsetTokens extends FieldPart {
    private ZoneOffsetTokens(String regex) {
        pattern = Pattern.compile(regex);
    }

    static FormatPart ofCount(int count) {
        switch (count) {
            case 1:
                return new ZoneOffsetTokens("(Z|[+-]\\d{2})");
            case 2:
                return new ZoneOffsetTokens("(Z|[+-]\\d{2}\\d{2})");
            case 3:
                return new ZoneOffsetTokens("(Z|[+-]\\d{2}:\\d{2})");
            default:
                throw new IllegalArgumentException(String.valueOf(count));
        }
    }

    static FormatPart rfc822() {
        return new ZoneOffsetTokens("(Z|[+-]\\d{4})");
    }

    @Override
    void applyZone(Calendar cal, String text) {
        // Z becomes UTC, and any other match forms a custom GMT id, so +08:00 gives GMT+08:00.
        cal.setTimeZone(TimeZone.getTimeZone(text.equals("Z") ? "UTC" : "GMT" + text));
    }
}
