package com.github.ralmelia.spider.merge.Wex.c0;

import com.github.ralmelia.spider.merge.Wex.e0.g;

import org.jsoup.nodes.Element;

/** An element of a parsed page (short member names as the spiders call them); the work is handed on to jsoup. */
public class l {
    private final Element element;

    public l(Element element) {
        this.element = element;
    }

    /** The elements that the css query finds. */
    public g o0(String cssQuery) {
        return new g(element.select(cssQuery));
    }

    /** The element's text. */
    public String u0() {
        return element.text();
    }

    /** The attribute's value. */
    public String d(String key) {
        return element.attr(key);
    }
}
