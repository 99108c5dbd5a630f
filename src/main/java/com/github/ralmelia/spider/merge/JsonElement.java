package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

import org.jsoup.nodes.Element;

/** An element of a page parsed by JsonQueryParser; jsoup does the work. */
public class JsonElement {
    private final Element element;

    JsonElement(Element element) {
        this.element = element;
    }

    public List select(String cssQuery) {
        List list = new List();
        for (Element found : element.select(cssQuery)) {
            list.add(new JsonElement(found));
        }
        return list;
    }

    public String attr(String name) {
        return element.attr(name);
    }

    /** The elements that a query found. */
    public static class List extends ArrayList<JsonElement> {
        /** The text of all the elements, joined by spaces. */
        public String text() {
            StringBuilder text = new StringBuilder();
            for (JsonElement item : this) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(item.element.text());
            }
            return text.toString();
        }

        /** The attribute of the first element that has it, or "". */
        public String field(String name) {
            for (JsonElement item : this) {
                if (item.element.hasAttr(name)) {
                    return item.attr(name);
                }
            }
            return "";
        }
    }
}
