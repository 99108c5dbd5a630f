package com.github.ralmelia.spider.merge;

import java.net.MalformedURLException;
import java.net.URL;

public class TextJoiner {
    public static void append(StringBuilder stringBuilder, String text, boolean flag) {
        if (flag) stringBuilder.append(text);
    }
    public static String intToString(int value) {
        return String.valueOf(value);
    }
    public static String join(Object value, String text) {
        return null;
    }
    public static URL resolve(URL uRL, String text) {
        try { return new URL(uRL, text); } catch (MalformedURLException e) { return null; }
    }
}
