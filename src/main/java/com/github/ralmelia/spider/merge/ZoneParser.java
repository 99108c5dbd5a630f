package com.github.ralmelia.spider.merge;

import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ZoneParser {
    private static final Pattern OFFSET = Pattern.compile("(?:GMT)?([+-])(\\d{1,2}):?(\\d{2})?");

    /**
     * The zone of an offset text such as GMT+8, +08:00 or Z; null for any other text.
     */
    static TimeZone parseZone(String text) {
        if (text.equals("Z") || text.equalsIgnoreCase("UTC")) return TimeZone.getTimeZone("UTC");
        Matcher matcher = OFFSET.matcher(text);
        if (!matcher.matches()) return null;
        String minutes = matcher.group(3) == null ? "00" : matcher.group(3);
        return TimeZone.getTimeZone("GMT" + matcher.group(1) + matcher.group(2) + ":" + minutes);
    }
}
