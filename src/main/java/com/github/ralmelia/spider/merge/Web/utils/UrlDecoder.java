/*
 * Decodes UTF-8 URL text, tests for direct media addresses and forwards log lines to SpiderDebug.
 */
package com.github.ralmelia.spider.merge.Web.utils;

import com.github.ralmelia.crawler.SpiderDebug;

import java.net.URLDecoder;
import java.util.regex.Pattern;

public final class UrlDecoder {
    private static final Pattern MEDIA = Pattern.compile("^https?://.+\\.(m3u8|mp4|flv|mkv|avi|ts)(\\?.*)?$", Pattern.CASE_INSENSITIVE);

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** Whether the address is a video file that the player can play without parsing. */
    public static boolean isPlayable(String url) {
        return MEDIA.matcher(url).matches();
    }

    public static void log(String message) {
        SpiderDebug.log(message);
    }
}
