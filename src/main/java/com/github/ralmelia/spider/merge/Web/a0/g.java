package com.github.ralmelia.spider.merge.Web.a0;

import com.github.ralmelia.spider.merge.Web.Y.m;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

/** The elements that a query found; the work is handed on to jsoup. */
public class g extends ArrayList<m> {
    public g(Elements elements) {
        for (Element element : elements) {
            add(new m(element));
        }
    }
}
