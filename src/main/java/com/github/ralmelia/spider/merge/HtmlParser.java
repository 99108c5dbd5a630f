package com.github.ralmelia.spider.merge;

import org.jsoup.Jsoup;

/** Parses HTML text into an {@link HtmlDocument}; the work is handed on to jsoup. */
public class HtmlParser {

    public static HtmlDocument parse(String html) {
        return new HtmlDocument(Jsoup.parse(html == null ? "" : html));
    }
}
