package com.github.ralmelia.spider.merge.Wex.e0;

import com.github.ralmelia.spider.merge.Wex.c0.l;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

/** The elements that a query found (short member names as the spiders call them); the work is handed on to jsoup. */
public class g extends ArrayList<l> {
    private final Elements elements;

    public g(Elements elements) {
        this.elements = elements;
        for (Element element : elements) {
            add(new l(element));
        }
    }

    /** The elements that the css query finds under these. */
    public g g(String cssQuery) {
        return new g(elements.select(cssQuery));
    }

    /** The text of all. */
    public String h() {
        return elements.text();
    }

    /** The attribute's value on the first that has it. */
    public String a(String key) {
        return elements.attr(key);
    }
}
