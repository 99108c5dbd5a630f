package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.ralmelia.spider.Init;

import java.nio.charset.StandardCharsets;

/**
 * The decoder that the spiders call for their hidden strings. Hidden strings stay hidden: a string
 * comes back unchanged and a table comes back as its chars. The other members are the small helpers
 * that the callers file under this name: HTML parsing, a string store, hashing (by HashUtil) and guards.
 */
public class StringDecoder extends ContentStrings {

    public static String decode(short[] table, int start, int count, int key) {
        return com.github.ralmelia.parser.ContentStrings.decode(table, start, count, key);
    }

    public static String decode(byte[] table, byte[] key) {
        return new String(table, StandardCharsets.ISO_8859_1);
    }

    public static String digest(byte[] table, byte[] key) {
        return decode(table, key);
    }

    public static String substring(String s, int start, int end) {
        return s.substring(start, end);
    }

    public static HtmlDocument parse(String html) {
        return HtmlParser.parse(html);
    }

    public static HtmlDocument parseHtml(String html) {
        return HtmlParser.parse(html);
    }

    private static SharedPreferences prefs() {
        Context context = Init.context();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int hashCombineInt(int hash, int value) {
        return HashUtil.update(hash, value);
    }

    public static int hashCombine(int hash, Object value) {
        return HashUtil.update(hash, value);
    }

    public static int hashFinish(int hash, int words) {
        return HashUtil.finish(hash, words);
    }

    public static int scale(int hash, int value) {
        return HashUtil.update(hash, value);
    }

    public static int combine(int hash, int words) {
        return HashUtil.finish(hash, words);
    }

    // Guards: each value lets its callers' working branch run.
    public static int probe08() {
        return 1;
    }

    public static int probeD() {
        return 1;
    }

    public static int magic() {
        return 0;
    }
}
