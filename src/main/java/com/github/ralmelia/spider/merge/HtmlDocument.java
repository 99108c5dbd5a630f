/*
 * Wraps a jsoup Document as an HtmlElement, parses text through HtmlParser, and exposes the page
 * body and a few output settings.
 */
package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Document;

/** A parsed HTML page. */
public class HtmlDocument extends HtmlElement {

    HtmlDocument(Document document) {
        super(document);
    }

    public static HtmlDocument parse(String html) {
        return HtmlParser.parse(html);
    }

    public HtmlElement body() {
        // The cast relies on the constructor accepting only a Document.
        return HtmlElement.of(((Document) element).body());
    }

    /** How a page is written back out as text. */
    public static class OutputSettings {
        /**
         * Each OutputSettings owns a fresh jsoup settings object, and nothing here changes it, so
         * both reads give jsoup's defaults.
         */
        private final Document.OutputSettings settings = new Document.OutputSettings();

        public boolean prettyPrint() {
            return settings.prettyPrint();
        }

        public boolean outline() {
            return settings.outline();
        }
    }
}
