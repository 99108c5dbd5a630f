/*
 * Caches one Format per pattern, zone and locale in a concurrent map, and builds any missing entry
 * through the subclass's createInstance.
 */
package com.github.ralmelia.spider.merge;

import java.text.Format;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/** One format instance per pattern, time zone and locale (the defaults where they are null). */
public abstract class FormatCache<F extends Format> {
    private final Map<String, F> instances = new ConcurrentHashMap<>();

    /**
     * This is always given a non-null zone and locale, because get fills in the defaults first.
     */
    protected abstract F createInstance(String pattern, TimeZone timeZone, Locale locale);

    public F get(String pattern, TimeZone timeZone, Locale locale) {
        TimeZone zone = timeZone == null ? TimeZone.getDefault() : timeZone;
        Locale place = locale == null ? Locale.getDefault() : locale;
        // The key is the list's text, for example [yyyy, UTC, en_US]. Because nulls are replaced
        // first, a null zone and the default zone share one entry.
        String key = Arrays.asList(pattern, zone.getID(), place.toString()).toString();
        F format = instances.get(key);
        if (format == null) {
            format = createInstance(pattern, zone, place);
            instances.put(key, format);
        }
        return format;
    }
}
