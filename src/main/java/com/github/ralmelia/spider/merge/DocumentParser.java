package com.github.ralmelia.spider.merge;

import org.jsoup.Jsoup;

/**
 * Parses a page for the XPath engine; the work is handed on to jsoup.
 */
public final class DocumentParser {

    public static XNode parse(String html) {
        return new XNode(Jsoup.parse(html == null ? "" : html));
    }
}
