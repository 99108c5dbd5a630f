package com.github.ralmelia.spider.merge;

/**
 * The nodes that an XPath node test works on.
 */
public class FunctionContext {
    private final NodeSet nodes;

    public FunctionContext(NodeSet nodes) {
        this.nodes = nodes;
    }

    public NodeSet getNodes() {
        return nodes;
    }
}
