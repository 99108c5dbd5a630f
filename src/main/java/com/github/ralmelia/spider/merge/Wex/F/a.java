package com.github.ralmelia.spider.merge.Wex.F;

import com.github.ralmelia.spider.merge.Wex.c0.l;

import org.jsoup.Jsoup;

/** Parses a page (short member names as the spiders call them); the work is handed on to jsoup. */
public final class a {
    public static l f(String html) {
        return new l(Jsoup.parse(html));
    }
}
