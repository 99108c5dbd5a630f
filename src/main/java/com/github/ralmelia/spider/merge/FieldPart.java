package com.github.ralmelia.spider.merge;

import java.text.ParsePosition;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A part read by a pattern; the first group of the match (or the whole match) is applied to the
 * calendar.
 */
abstract class FieldPart extends FormatPart {
    Pattern pattern;

    abstract void applyZone(Calendar cal, String text);

    @Override
    boolean parse(LocaleDateFormat format, Calendar cal, String text, ParsePosition pos, int maxWidth) {
        Matcher matcher = pattern.matcher(text.substring(pos.getIndex()));
        if (!matcher.lookingAt()) {
            pos.setErrorIndex(pos.getIndex());
            return false;
        }
        int group = matcher.groupCount() > 0 ? 1 : 0;
        pos.setIndex(pos.getIndex() + matcher.end(group));
        applyZone(cal, matcher.group(group));
        return true;
    }
}
