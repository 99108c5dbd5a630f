/*
 * Builds a list that wraps each jsoup element in a new HtmlElement in query order; the collection
 * constructor adds the given elements in their iteration order.
 */
package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;

import java.util.Collection;
import java.util.List;

/** A list of {@link HtmlElement}s, as queries hand them out. */
public class Elements extends HtmlText<HtmlElement> {

    public Elements() {
    }

    public Elements(Collection<? extends HtmlElement> elements) {
        super.addAll(elements);
    }

    static Elements of(List<Element> elements) {
        Elements list = new Elements();
        for (Element element : elements) {
            list.add(new HtmlElement(element));
        }
        return list;
    }
}
