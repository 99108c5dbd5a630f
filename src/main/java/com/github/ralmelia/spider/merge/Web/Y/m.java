package com.github.ralmelia.spider.merge.Web.Y;

import com.github.ralmelia.spider.merge.Web.a0.g;

import org.jsoup.nodes.Element;

/** An element of a parsed page (short member names as the loader calls them); the work is handed on to jsoup. */
public class m {
    private final Element element;

    public m(Element element) {
        this.element = element;
    }

    /** The elements that the css query finds. */
    public g n0(String cssQuery) {
        return new g(element.select(cssQuery));
    }

    /** The attribute's value. */
    public String d(String key) {
        return element.attr(key);
    }
}
