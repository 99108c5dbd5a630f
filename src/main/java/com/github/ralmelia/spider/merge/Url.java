package com.github.ralmelia.spider.merge;

import okhttp3.HttpUrl;

/** A web address that okhttp parsed. */
public class Url {
    public final HttpUrl url;

    private Url(HttpUrl url) {
        this.url = url;
    }

    /** The address, or null when the text is no http(s) address. */
    public static Url parse(String text) {
        HttpUrl url = HttpUrl.parse(text);
        return url == null ? null : new Url(url);
    }
}
