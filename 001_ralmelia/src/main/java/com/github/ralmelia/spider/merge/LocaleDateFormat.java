/*
 * Parses date text by walking an ordered list of TokenEntry parts, each pairing a FormatPart with
 * a width. patternFor maps a pattern letter and its repeat count to a part. Locale-dependent text
 * parts come from getField, which shares them across instances through a static cache keyed by
 * Calendar field and locale. parseDate feeds one cleared Calendar through the parts in order, and
 * parse wraps it so that a failure surfaces as a ParseException. The static helpers appendEscaped,
 * displayNames and COMPARATOR build regex alternations of names, and ZoneTextParser also uses
 * them.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Parses text into dates using a fixed pattern, time zone and locale. tokens is transient and is
 * built in the constructor and again after deserialization.
 */
public final class LocaleDateFormat implements Serializable {
    /**
     * Compared against in two places: in the constructor, where it fixes the two-digit year base
     * at 0 instead of the current year, and in parse, where it selects a longer error message.
     */
    static final Locale SPECIAL_LOCALE = new Locale(EncodedTableDecoder.decode("3918"),
            EncodedTableDecoder.decode("1929"), EncodedTableDecoder.decode("1929"));

    /**
     * Reverse case-insensitive order puts a string before any string that it is a prefix of, e.g.
     * "january" before "jan". When sorted names are joined into a regex alternation, longer names
     * are therefore tried before their prefixes.
     */
    static final Comparator<String> COMPARATOR =
            Collections.reverseOrder(ComparatorFactory.caseInsensitiveOrder());

    /**
     * One lazily created map per Calendar field number, each mapping a locale to its shared
     * FormatPart. getField only uses indexes 0, 2, 7, 9 and 15.
     */
    private static final ConcurrentMap<Locale, FormatPart>[] caches = new ConcurrentMap[17];

    /**
     * These parts do not depend on locale and are shared by every instance, unlike the parts that
     * getField returns.
     */
    private static final YearTwoDigitToken YEAR_TWO_DIGIT = new YearTwoDigitToken();
    private static final MonthNumberToken MONTH_NUMBER = new MonthNumberToken();

    private static final NumericToken YEAR = new NumericToken(Calendar.YEAR); // 1

    private static final NumericToken WEEK_OF_YEAR =
        new NumericToken(Calendar.WEEK_OF_YEAR); // 3
    private static final NumericToken WEEK_OF_MONTH =
        new NumericToken(Calendar.WEEK_OF_MONTH); // 4

    private static final NumericToken DAY_OF_YEAR =
        new NumericToken(Calendar.DAY_OF_YEAR); // 6
    private static final NumericToken DAY_OF_MONTH =
        new NumericToken(Calendar.DAY_OF_MONTH); // 5

    private static final IsoDayOfWeekToken DAY_OF_WEEK_ISO =
        new IsoDayOfWeekToken();
    private static final NumericToken DAY_OF_WEEK_IN_MONTH =
        new NumericToken(Calendar.DAY_OF_WEEK_IN_MONTH); // 8

    private static final NumericToken HOUR_OF_DAY_0 =
        new NumericToken(Calendar.HOUR_OF_DAY); // 11
    private static final HourOfDayToken HOUR_OF_DAY_1 = new HourOfDayToken();
    private static final Hour12Token HOUR_12_0 = new Hour12Token();
    private static final NumericToken HOUR_12_1 =
        new NumericToken(Calendar.HOUR); // 10

    private static final NumericToken MINUTE =
        new NumericToken(Calendar.MINUTE); // 12
    private static final NumericToken SECOND =
        new NumericToken(Calendar.SECOND); // 13
    private static final NumericToken MILLISECOND =
        new NumericToken(Calendar.MILLISECOND); // 14

    /**
     * Entries are kept in pattern order, and parseDate depends on that order when it decides each
     * part's width.
     */
    private transient ArrayList tokens;
    private final int centuryStart;
    private final String pattern;
    private final Locale locale;
    private final int centuryOffset;
    private final TimeZone timeZone;

    protected LocaleDateFormat(String pattern, TimeZone timeZone, Locale locale) {
        this.pattern = pattern;
        this.timeZone = timeZone;
        // The normalized locale is used for the Calendar and for equals and hashCode, so locales
        // that normalize alike give equal formats.
        this.locale = LocaleUtil.normalize(locale);
        
        TokenEntry token;
        Calendar cal = Calendar.getInstance(timeZone, this.locale);
        int year;
        // The base year is 0 for SPECIAL_LOCALE, giving centuryStart 0 and centuryOffset 0. For
        // any other locale it is the current year in this zone minus 80.
        if (this.locale.equals(SPECIAL_LOCALE)) {
            year = 0;
        } else {
            cal.setTime(new Date());
            year = cal.get(Calendar.YEAR) - 80;
        }

        // Example: a current year of 2024 gives a base of 1944, centuryStart 1900 and
        // centuryOffset 44. adjustYear then maps 44 to 99 onto 1944 to 1999, and 0 to 43 onto 2000
        // to 2043.
        this.centuryStart = 100 * (year / 100);
        this.centuryOffset = year - centuryStart;

        this.tokens = new ArrayList();
        TokenIterator parser = new TokenIterator(this, cal);

        while ((token = parser.next()) != null) {
            this.tokens.add(token);
        }
    }

    static String patternOf(LocaleDateFormat format) {
        return format.pattern;
    }

    /**
     * Only tokens is rebuilt here. centuryStart and centuryOffset are final fields restored from
     * the stream, so a deserialized format keeps the year window of the instance that was written.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        Calendar cal = Calendar.getInstance(this.timeZone, this.locale);
        this.tokens = new ArrayList();
        TokenIterator parser = new TokenIterator(this, cal);
        TokenEntry token;
        while ((token = parser.next()) != null) {
            this.tokens.add(token);
        }
    }

    /**
     * Numeric parts come from the static fields. Text parts come from getField with a Calendar
     * field number, and offset parts come from ZoneOffsetTokens.
     */
    static FormatPart patternFor(LocaleDateFormat format, char label, int count, Calendar cal) {
        switch (label) {
            case 'D':
                return DAY_OF_YEAR;
            case 'E':
                return format.getField(7, cal);
            case 'F':
                return DAY_OF_WEEK_IN_MONTH;
            case 'G':
                return format.getField(0, cal);
            case 'H':
                return HOUR_OF_DAY_0;
            case 'K':
                return HOUR_12_1;
            case 'M':
                // With three or more letters (MMM) months are parsed as names through field 2,
                // Calendar.MONTH. With one or two letters (MM) they are parsed as numbers.
                return count >= 3 ? format.getField(2, cal) : MONTH_NUMBER;
            case 'S':
                return MILLISECOND;
            case 'W':
                return WEEK_OF_MONTH;
            case 'X':
                return ZoneOffsetTokens.ofCount(count);
            case 'Y':
            case 'y':
                // y and Y follow the same rule: more than two letters give the full-year part, and
                // one or two give YEAR_TWO_DIGIT.
                return count > 2 ? YEAR : YEAR_TWO_DIGIT;
            case 'Z':
                // Only ZZ returns the RFC 822 part. Every other count of Z falls through to the z
                // case, which parses zone names through field 15, and getField builds that part as
                // a ZoneTextParser.
                if (count == 2) {
                    return ZoneOffsetTokens.rfc822();
                }
            case 'z':
                return format.getField(15, cal);
            case 'a':
                return format.getField(9, cal);
            case 'd':
                return DAY_OF_MONTH;
            case 'h':
                return HOUR_12_0;
            case 'k':
                return HOUR_OF_DAY_1;
            case 'm':
                return MINUTE;
            case 's':
                return SECOND;
            case 'u':
                return DAY_OF_WEEK_ISO;
            case 'w':
                return WEEK_OF_YEAR;
            // Any other letter throws an IllegalArgumentException whose message includes the
            // letter.
            default:
                StringBuilder builder = new StringBuilder();
                builder.append(EncodedTableDecoder.decode("15161E0B372E735E"));
                builder.append(label);
                builder.append(EncodedTableDecoder.decode("74590209227A200C1C163928271C08"));
                throw new IllegalArgumentException(builder.toString());
        }
    }

    /**
     * Returns lower-cased display names mapped to their field values. It also appends each escaped
     * name plus '|' to builder in reverse order ignoring case, so a name comes before its
     * abbreviation, leaving a trailing '|'.
     */
    static Map displayNames(Calendar cal, Locale locale, int token, StringBuilder builder) {
        Map fromCal = new HashMap();
        locale = LocaleUtil.normalize(locale);

        // ALL_STYLES returns short and long names, so a month contributes both its full name and
        // its abbreviation.
        Map names = cal.getDisplayNames(token, Calendar.ALL_STYLES, locale);
        TreeSet sortedKeys = new TreeSet(COMPARATOR);
        for (Object o : names.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            String key = ((String)e.getKey()).toLowerCase(locale);
            // When two display names lower-case to the same key, only the value seen first is
            // mapped.
            if (sortedKeys.add(key)) {
                fromCal.put(key, e.getValue());
            }
        }

        for (Object sortedKey : sortedKeys) {
            String key = (String) sortedKey;
            appendEscaped(builder, key);
            builder.append('|');
        }

        return fromCal;
    }

    static int adjustYear(LocaleDateFormat format, int year) {
        int modifiedYear = year + format.centuryStart;
        // Years below centuryOffset move to the next century. With centuryStart 1900 and offset
        // 44, 10 becomes 2010 while 50 stays 1950.
        if (year < format.centuryOffset) {
            modifiedYear += 100;
        }

        return modifiedYear;
    }

    private FormatPart getField(int token, Calendar cal) {
        ConcurrentMap cacheMap;
        // The lock on the array only guards creating each per-field map. Lookups and inserts
        // afterwards rely on ConcurrentHashMap.
        synchronized (caches) {
            if (caches[token] == null) {
                caches[token] = new ConcurrentHashMap(3);
            }

            cacheMap = caches[token];
        }

        FormatPart value = (FormatPart) cacheMap.get(locale);
        if (value == null) {
            // Field 15, Calendar.ZONE_OFFSET, gets a ZoneTextParser, which takes no Calendar.
            // Every other field gets a CalendarFieldToken built from cal.
            if (token == 15) {
                value = new ZoneTextParser(locale);
            } else {
                value = new CalendarFieldToken(token, cal, locale);
            }

            // Two threads may both build a part. putIfAbsent keeps the one stored first, and the
            // loser returns that one, so every caller for a field and locale sees the same
            // instance.
            FormatPart prior = (FormatPart) cacheMap.putIfAbsent(locale, value);
            if (prior != null) {
                value = prior;
            }
        }

        return value;
    }

    /**
     * Each listed regex metacharacter falls through to the default case, so it is written as a
     * backslash followed by itself, e.g. a.b becomes a\.b.
     */
    static StringBuilder appendEscaped(StringBuilder builder, String value) {
        for (int i = 0; i < value.length(); ++i) {
            char ch = value.charAt(i);
            switch (ch) {
                case '(':
                case ')':
                case '*':
                case '+':
                case '.':
                case '?':
                case '[':
                case '\\':
                case '^':
                case '{':
                case '|':
                case '$':
                    builder.append('\\');
                default:
                    builder.append(ch);
            }
        }

        // A trailing escaped dot gets '?' appended to become optional, so the name "jan." also
        // matches "jan".
        if (builder.charAt(-1 + builder.length()) == '.') {
            builder.append('?');
        }

        return builder;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LocaleDateFormat) {
            LocaleDateFormat o = (LocaleDateFormat)other;
            return this.pattern.equals(o.pattern)
                    && this.timeZone.equals(o.timeZone)
                    && this.locale.equals(o.locale);
        } else {
            return false;
        }
    }

    /**
     * Parsing starts at index 0, and text left after the last part is not checked. Every Throwable
     * goes through rethrow, so the checked ParseException, which carries the error index, escapes
     * even though parse declares no checked exceptions.
     */
    public final Date parse(String text) {
        try {
            ParsePosition pp = new ParsePosition(0);
            Date result = this.parseDate(text, pp);
            if (result == null) {
                if (this.locale.equals(SPECIAL_LOCALE)) {
                    StringBuilder builder = TextBuilder.create(EncodedTableDecoder.decode("7B2D040376"));
                    builder.append(this.locale);
                    builder.append(EncodedTableDecoder.decode("73150305373636590809332973170312762926091C09242E731D0D123329731B0900392836595D5E60627338284F5C0F3D090D14253F321B0003763E320D095C7678"));
                    builder.append(text);
                    throw new ParseException(builder.toString(), pp.getErrorIndex());
                } else {
                    throw new ParseException(TextUtil.concat(EncodedTableDecoder.decode("06171C07242936180E0A337A371818036C7A"), text), pp.getErrorIndex());
                }
            } else {
                return result;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast is unchecked and erased, so any Throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw rethrow(t).
        throw (T) t;
    }

    /**
     * Parts consume text from parsePos in order, and the first part that fails makes the result
     * null. Fields that no part sets keep the defaults left by clear().
     */
    public final Date parseDate(String text, ParsePosition parsePos) {
        Calendar cal = Calendar.getInstance(this.timeZone, this.locale);
        cal.clear();
        ListIterator iterator = this.tokens.listIterator();
        boolean accept = true;

        while (iterator.hasNext()) {
            TokenEntry entry = (TokenEntry) iterator.next();

            int width = 0;
            // A numeric part gets its pattern width only when the next part is also numeric;
            // otherwise it gets 0. This lets adjacent numbers such as yyyyMMdd split as 4, 2 and
            // 2. The next then previous calls peek ahead without moving the iterator.
            if (entry.part.isNumeric() && iterator.hasNext()) {
                TokenEntry next = (TokenEntry) iterator.next();
                iterator.previous();
                if (next.part.isNumeric()) {
                    width = entry.width;
                }
            }

            if (!entry.part.parse(this, cal, text, parsePos, width)) {
                accept = false;
                break;
            }
        }

        return accept ? cal.getTime() : null;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, using 13 as the multiplier.
        return this.pattern.hashCode() + 13 * (this.timeZone.hashCode() + 13 * this.locale.hashCode());
    }

    @Override
    public final String toString() {
        // Lists the pattern, locale and zone ID between decoded literals.
        StringBuilder builder = TextBuilder.create(EncodedTableDecoder.decode("15181F12123B271C3C072429360B37"));
        builder.append(this.pattern);
        builder.append(EncodedTableDecoder.decode("7F59"));
        builder.append(this.locale);
        builder.append(EncodedTableDecoder.decode("7F59"));
        builder.append(this.timeZone.getID());
        builder.append(EncodedTableDecoder.decode("0E"));
        return builder.toString();
    }
}
