/*
 * Reads and writes the "<package name>_preferences" shared-preferences file in private mode,
 * taking the context from Init on every call.
 */
package com.github.ralmelia.spider.merge.XBPQ.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.ralmelia.spider.Init;

public final class PrefsStore {

    private static SharedPreferences getPrefs() {
        return Init.context().getSharedPreferences(Init.context().getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString2(String key) {
        SharedPreferences pf = getPrefs();
        // A missing key gives the empty string, never null.
        return pf.getString(key, "");
    }

    public static void putValue(String key, Object value) {
        // Null values are ignored, and any type other than String, Boolean, Float, Integer or Long
        // is dropped without error; each write opens its own editor and saves asynchronously with
        // apply().
        if (value == null) return;
        if (value instanceof String) {
            getPrefs().edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            getPrefs().edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Float) {
            getPrefs().edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Integer) {
            getPrefs().edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof Long) {
            getPrefs().edit().putLong(key, (Long) value).apply();
        }
    }

}
