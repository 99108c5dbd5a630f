package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

import org.jsoup.nodes.Element;

/**
 * The siblings of a page element, for the XPath axes; null where an element has no parent.
 */
final class AxisUtil {

    static ArrayList<XNode> followingSiblings(XNode node) {
        Element parent = node.element.parent();
        if (parent == null) {
            return null;
        }
        NodeSet siblings = XNode.of(parent.children());
        return new ArrayList<>(siblings.subList(node.element.elementSiblingIndex() + 1, siblings.size()));
    }

    static NodeSet precedingSiblings(XNode node) {
        Element parent = node.element.parent();
        if (parent == null) {
            return null;
        }
        NodeSet siblings = XNode.of(parent.children());
        return new NodeSet(siblings.subList(0, node.element.elementSiblingIndex()));
    }
}
