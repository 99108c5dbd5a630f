package com.github.ralmelia.spider.merge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A node of a page that holds named values and writes itself out as HTML.
 */
public abstract class ParentNode {
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public String getAttribute(String key) {
        String value = attributes.get(key);
        return value != null ? value : "";
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public abstract String nodeName();

    abstract void outerHtml(Appendable accum, int depth, Document.Syntax syntax);

    abstract void outerHtmlHead(Appendable accum, int depth, Document.Syntax syntax);
}
