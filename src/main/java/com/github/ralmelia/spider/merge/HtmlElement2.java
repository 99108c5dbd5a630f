package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;

import java.util.ArrayList;

/** An element of a parsed HTML page, under the name that some spiders use. */
public class HtmlElement2 extends Element2 {

    HtmlElement2(Element element) {
        super(element);
    }

    @SuppressWarnings("unchecked")
    public <T extends HtmlElement2> HtmlText<T> selectAll(String cssQuery) {
        return (HtmlText<T>) (ArrayList<?>) Elements.of(element.select(cssQuery));
    }
}
