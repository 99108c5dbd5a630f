/*
 * Compiles a case-insensitive regex over one calendar field's names in the locale, then sets that
 * field on a Calendar from text the regex matched.
 */
package com.github.ralmelia.spider.merge;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * A field given by its name in the locale, such as a month or an era.
 */
class CalendarFieldToken extends FieldPart {
    private final int field;
    private final Locale locale;
    private final Map names;

    CalendarFieldToken(int field, Calendar cal, Locale locale) {
        this.field = field;
        this.locale = locale;
        // The (?iu) flags make the group match regardless of case, Unicode case included.
        StringBuilder builder = new StringBuilder("((?iu)");
        names = LocaleDateFormat.displayNames(cal, locale, field, builder);
        builder.setLength(builder.length() - 1);
        builder.append(')');
        pattern = Pattern.compile(builder.toString());
    }

    @Override
    void applyZone(Calendar cal, String text) {
        // Lowercases with the same locale, so the names map is looked up by lowercase keys.
        cal.set(field, (Integer) names.get(text.toLowerCase(locale)));
    }
}
