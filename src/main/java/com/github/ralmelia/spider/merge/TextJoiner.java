/*
 * String and URL helpers; resolve returns null instead of throwing when the base and the relative
 * text form no valid URL.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;
import java.net.MalformedURLException;
import java.net.URL;

public class TextJoiner {
    public static void append(StringBuilder stringBuilder, String text, boolean flag) {
        if (flag) stringBuilder.append(text);
    }
    public static String intToString(int value) {
        return String.valueOf(value);
    }
    /**
     * The cast needs value to be an Iterable; anything else throws ClassCastException.
     */
    public static String join(Object value, String text) {
        return TextUtils.join(text, (Iterable) value);
    }
    public static URL resolve(URL uRL, String text) {
        try { return new URL(uRL, text); } catch (MalformedURLException e) { return null; }
    }
}
