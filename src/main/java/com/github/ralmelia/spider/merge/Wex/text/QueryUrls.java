package com.github.ralmelia.spider.merge.Wex.text;

public final class QueryUrls {
    public static String concat(String url, String value) {
        return url + value;
    }

    public static String build(String url, String value) {
        return concat(url, value);
    }

    /** A path of the site made whole with its address: ("http://a.b/", "/img/1.jpg") gives "http://a.b/img/1.jpg". */
    public static String resolve(String base, String path) {
        if (base.endsWith("/") && path.startsWith("/")) return base + path.substring(1);
        return base + path;
    }
}
