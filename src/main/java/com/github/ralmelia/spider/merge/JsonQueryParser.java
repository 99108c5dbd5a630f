package com.github.ralmelia.spider.merge;

import org.jsoup.Jsoup;

/** Parses an HTML page for CSS queries; jsoup does the work. */
public class JsonQueryParser {

    public static JsonElement parse(String html) {
        return new JsonElement(Jsoup.parse(html));
    }
}
