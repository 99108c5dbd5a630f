/*
 * Writes to Android's debug log under the tag spider; the two-argument log writes value alone, and
 * setEnabled has no effect.
 */
package com.github.ralmelia.spider.merge;

import android.util.Log;

public class LogUtil {
    public static void log(Object value, String text) {
        Log.d("spider", String.valueOf(value));
    }

    public static void log(String text) {
        Log.d("spider", String.valueOf(text));
    }

    public static void setEnabled(boolean flag) {
    }
}
