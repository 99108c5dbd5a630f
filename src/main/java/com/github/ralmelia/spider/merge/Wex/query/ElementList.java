/*
 * A list of HtmlElement wrappers that also keeps the jsoup Elements it was built from, for queries
 * and text over the whole set.
 */
package com.github.ralmelia.spider.merge.Wex.query;

import com.github.ralmelia.spider.merge.Wex.dom.HtmlElement;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

/** The elements that a query found; the work is handed on to jsoup. */
public class ElementList extends ArrayList<HtmlElement> {
    /**
     * Queries, text and attr run on this jsoup set, not on the wrapper list, so adding or removing
     * wrappers later changes what get and size show but not what these return.
     */
    private final Elements elements;

    public ElementList(Elements elements) {
        this.elements = elements;
        for (Element element : elements) {
            add(new HtmlElement(element));
        }
    }

    public ElementList select(String cssQuery) {
        return new ElementList(elements.select(cssQuery));
    }

    public ElementList selectAll(String cssQuery) {
        return select(cssQuery);
    }

    public String text() {
        return elements.text();
    }

    public String attr(String key) {
        return elements.attr(key);
    }

    @Override
    public String toString() {
        return elements.outerHtml();
    }
}
