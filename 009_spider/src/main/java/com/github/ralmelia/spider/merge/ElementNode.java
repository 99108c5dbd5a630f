/*
 * A node built on a jsoup Element that also keeps its own set of child nodes. Removing a child
 * updates both the base node and this set.
 */
package com.github.ralmelia.spider.merge;

import org.jsoup.nodes.Element;

public class ElementNode extends XNode {

    private final NodeSet children = new NodeSet();

    public ElementNode(NodeTag tag, String baseUri, NodeAttributes attributes) {
        super(tag, baseUri, attributes);
    }

    ElementNode(Element element) {
        super(element);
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
        ElementNode clone = new ElementNode(element.clone());
        // The element is cloned, but the same child node objects are added to the clone's set
        // rather than copies of them.
        clone.children.addAll(children);
        return clone;
    }
}
