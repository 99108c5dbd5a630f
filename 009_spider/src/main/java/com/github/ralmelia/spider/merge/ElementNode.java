package com.github.ralmelia.spider.merge;

public class ElementNode extends XNode {

    private final NodeSet children = new NodeSet();

    public ElementNode(NodeTag tag, String baseUri, NodeAttributes attributes) {
        super(tag, baseUri, attributes);
    }

    public ElementNode addChild(XNode child) {
        children.add(child);
        return this;
    }

    @Override
    protected void removeChild(XNode node) {
        super.removeChild(node);
        children.remove(node);
    }

    @Override
    public ElementNode clone() {
        return (ElementNode) super.clone();
    }
}
