/*
 * Maps a null locale to the JVM default, read at each call; any other locale comes back unchanged.
 */
package com.github.ralmelia.spider.merge;

import java.util.Locale;

class LocaleUtil {
    static Locale normalize(Locale locale) {
        return locale == null ? Locale.getDefault() : locale;
    }
}
