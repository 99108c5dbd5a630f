/*
 * decode returns the text unchanged and ignores the charset; test is a plain equals, so a null
 * first text throws; CHARSET stays null until something assigns it.
 */
package com.github.ralmelia.spider.merge;

import java.nio.charset.Charset;
import java.util.Collections;
import org.json.JSONObject;

public class Codec {
    public static Charset CHARSET;

    public static String decode(String text, Charset charset) {
        return text;
    }

    public static boolean test(String text1, String text2) {
        return text1.equals(text2);
    }

    /** A JSON object that maps the name to the value. */
    public static JSONObject toJson(String name, String value) {
        return new JSONObject(Collections.singletonMap(name, value));
    }
}
