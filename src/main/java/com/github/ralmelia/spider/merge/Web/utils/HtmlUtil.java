/*
 * Turns HTML text into a jsoup Document by a direct Jsoup.parse call.
 */
package com.github.ralmelia.spider.merge.Web.utils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public final class HtmlUtil {
    public static Document parse(String html) {
        return Jsoup.parse(html);
    }
}
