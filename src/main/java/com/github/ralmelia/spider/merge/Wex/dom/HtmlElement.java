/*
 * Wraps one jsoup Element, passing text, attribute and query calls to it and wrapping query hits
 * as an ElementList.
 */
package com.github.ralmelia.spider.merge.Wex.dom;

import com.github.ralmelia.spider.merge.Wex.query.ElementList;

import org.jsoup.nodes.Element;

/** An element of a parsed page; the work is handed on to jsoup. */
public class HtmlElement {
    private final Element element;

    public HtmlElement(Element element) {
        this.element = element;
    }

    public Element element() {
        return element;
    }

    /**
     * Each call runs a new jsoup query, so the results are fresh wrappers, not cached ones.
     */
    public ElementList select(String cssQuery) {
        return new ElementList(element.select(cssQuery));
    }

    public String text() {
        return element.text();
    }

    public String textContent() {
        return text();
    }

    public String attr(String key) {
        return element.attr(key);
    }

    public String attribute(String key) {
        return attr(key);
    }

    @Override
    public String toString() {
        // Includes the element's own tags, unlike text(), which gives only its text.
        return element.outerHtml();
    }
}
