/*
 * Base for nodes that carry text. It answers the tree's child and attribute queries as an empty
 * leaf and writes itself once, on entry, through html().
 */
package com.github.ralmelia.spider.merge.decoding;

import java.io.IOException;
import java.util.List;

/** A node that holds text and no children. */
abstract class LeafNode2 extends Node2 {
    final String text;

    LeafNode2(String text) {
        this.text = text;
    }

    /** How the text stands in the page's HTML. */
    abstract String html();

    @Override
    public Attributes attributes() {
        // Each call makes a new empty set, so nothing put through attr() stays on the node.
        return new Attributes();
    }

    @Override
    protected boolean hasAttributes() {
        return false;
    }

    @Override
    public String baseUri() {
        // Uses the parent's base URI; a detached leaf has none and gives an empty string.
        return parent == null ? "" : parent.baseUri();
    }

    @Override
    protected void setBaseUri(String baseUri) {
    }

    @Override
    protected List<Node2> ensureChildNodes() {
        return EMPTY_NODES;
    }

    @Override
    public int childNodeSize() {
        return 0;
    }

    @Override
    public Node2 empty() {
        return this;
    }

    @Override
    void outerHtmlHead(Appendable accum, int depth, OutputSettings out) {
        try {
            accum.append(html());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    void outerHtmlTail(Appendable accum, int depth, OutputSettings out) {
    }
}
