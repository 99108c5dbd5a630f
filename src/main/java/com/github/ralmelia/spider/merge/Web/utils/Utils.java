package com.github.ralmelia.spider.merge.Web.utils;

import com.github.ralmelia.crawler.SpiderDebug;

public final class Utils {
    /** The address less the '?' or '&' that ends it. */
    public static String trimUrl(String url) {
        while (url.endsWith("&") || url.endsWith("?")) url = url.substring(0, url.length() - 1);
        return url;
    }

    public static void log(String message) {
        SpiderDebug.log(message);
    }
}
