/*
 * Parses time zone names for one locale. The constructor reads every zone name row from
 * DateFormatSymbols and maps each lower-cased name to a ZoneEntry for its zone, built with true
 * for daylight names. It then compiles all names into one regex alternation in pattern. applyZone
 * sets the Calendar's zone from matched text: it tries ZoneParser.parseZone first and otherwise
 * looks the name up in zoneMap.
 */
package com.github.ralmelia.spider.merge;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Pattern;

final class ZoneTextParser extends FieldPart {
    private final Locale locale;
    private final HashMap zoneMap;

    ZoneTextParser(Locale locale) {
        this.zoneMap = new HashMap();
        Locale normalizedLocale = LocaleUtil.normalize(locale);
        this.locale = normalizedLocale;
        StringBuilder builder = TextBuilder.create(EncodedTableDecoder.decode("7B51530F23730852413B0A3E284D111A11170722474B0B0637025D4A64276925081D6427"));
        TreeSet sortedKeys = new TreeSet(LocaleDateFormat.COMPARATOR);
        DateFormatSymbols dfs = DateFormatSymbols.getInstance(locale);

        // Each row holds the zone ID at index 0, followed by the long and short standard names at
        // 1 and 2 and the long and short daylight names at 3 and 4.
        for (String[] names : dfs.getZoneStrings()) {
            String id = names[0];
            // A row whose ID equals a decoded name, ignoring case, is skipped entirely.
            if (!id.equalsIgnoreCase(EncodedTableDecoder.decode("143438"))) {
                TimeZone tz = TimeZone.getTimeZone(id);
                ZoneEntry entry = new ZoneEntry(tz, false);
                ZoneEntry saveOffset = entry;

                // saveOffset switches to a daylight entry at index 3 and back to the standard
                // entry at index 5, so any names beyond index 4 map as standard.
                for (int i = 1; i < names.length; ++i) {
                    if (i == 3) {
                        saveOffset = new ZoneEntry(tz, true);
                    } else if (i == 5) {
                        saveOffset = entry;
                    }

                    if (names[i] != null) {
                        String lowerName = names[i].toLowerCase(locale);
                        // A name already added for an earlier zone keeps that first entry, because
                        // TreeSet.add returns false for a duplicate.
                        if (sortedKeys.add(lowerName)) {
                            zoneMap.put(lowerName, saveOffset);
                        }
                    }
                }
            }
        }

        // The names join the pattern in reverse order ignoring case, each escaped and preceded by
        // '|'.
        Iterator zoneIterator = sortedKeys.iterator();

        while (zoneIterator.hasNext()) {
            String key = (String) zoneIterator.next();
            builder.append('|');
            LocaleDateFormat.appendEscaped(builder, key);
        }

        builder.append(EncodedTableDecoder.decode("7A"));
        this.pattern = Pattern.compile(builder.toString());
    }

    @Override
    final void applyZone(Calendar cal, String txt) {
        // If ZoneParser recognizes the text, the zone is set directly. Otherwise the named entry
        // supplies the offsets.
        TimeZone tz = ZoneParser.parseZone(txt);
        ZoneEntry zoneEntry;
        if (tz != null) {
            cal.setTimeZone(tz);
        } else {
            String lowerKey = txt.toLowerCase(this.locale);
            zoneEntry = (ZoneEntry)zoneMap.get(lowerKey);
            // A matched name may lack the trailing dot that appendEscaped made optional, so the
            // lookup is retried with a dot appended, e.g. "est" then "est.".
            if (zoneEntry == null) {
                Object mapRef = zoneMap;
                StringBuilder builder = new StringBuilder();
                builder.append(lowerKey);
                builder.append('.');
                zoneEntry = (ZoneEntry)((HashMap)mapRef).get(builder.toString());
            }

            // Field 16, DST_OFFSET, takes the entry's dstOffset, and field 15, ZONE_OFFSET, takes
            // the zone's raw offset. If neither lookup found an entry, this line throws
            // NullPointerException.
            cal.set(16, zoneEntry.dstOffset);
            cal.set(15, zoneEntry.timeZone.getRawOffset());
        }
    }

    @Override
    public final String toString() {
        // Lists the locale, zoneMap and pattern between decoded literals.
        StringBuilder builder = TextBuilder.create(EncodedTableDecoder.decode("071001030C353D1C3F12243B271C0B1F76013F160F073A3F6E"));
        builder.append(locale);
        builder.append(EncodedTableDecoder.decode("7F59181C183B3E1C1F5B"));
        builder.append(zoneMap);
        builder.append(EncodedTableDecoder.decode("7F591C07222E360B025B"));
        builder.append(pattern);
        builder.append(EncodedTableDecoder.decode("0E"));
        return builder.toString();
    }
}
