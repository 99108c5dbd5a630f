package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;

/** An element of a parsed HTML page; every list of elements holds these. */
public class HtmlElement extends HtmlElement2 {

    HtmlElement(Element element) {
        super(element);
    }

    /** A new element with no parent; an empty name makes a plain text holder. */
    public HtmlElement(String tagName) {
        this(new Element(tagName.isEmpty() ? "#text" : tagName));
    }

    static HtmlElement of(Element element) {
        return element == null ? null : new HtmlElement(element);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Elements select(String cssQuery) {
        return Elements.of(element.select(cssQuery));
    }

    public HtmlElement getChild(String cssQuery) {
        return selectFirst(cssQuery);
    }

    public HtmlElement nextElement() {
        return nextElementSibling();
    }

    public void setText(String text) {
        element.text(text);
    }

    @Override
    public HtmlElement clone() {
        return new HtmlElement(element.clone());
    }
}
