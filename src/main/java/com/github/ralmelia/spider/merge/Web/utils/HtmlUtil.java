package com.github.ralmelia.spider.merge.Web.utils;

import com.github.ralmelia.spider.merge.Web.Y.m;

import org.jsoup.Jsoup;

public final class HtmlUtil {
    public static m parse(String html) {
        return new m(Jsoup.parse(html));
    }
}
