package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Node;

/** A node of a parsed HTML page (an element or a text), a view of a jsoup node. */
public class DocNode {
    final Node node;

    DocNode(Node node) {
        this.node = node;
    }

    static DocNode of(Node node) {
        if (node instanceof org.jsoup.nodes.Element) {
            return HtmlElement.of((org.jsoup.nodes.Element) node);
        }
        return node == null ? null : new DocNode(node);
    }

    public String outerHtml() {
        return node.outerHtml();
    }

    @Override
    public String toString() {
        return outerHtml();
    }
}
