package com.github.ralmelia.spider.merge;

/** An XPath expression, as the rule spiders' rules give their entries (see {@link HtmlElement}). */
public class XPathExpr {
    final String text;

    public XPathExpr(String text) {
        this.text = text;
    }

    public boolean isEmpty() {
        return text.isEmpty();
    }
}
