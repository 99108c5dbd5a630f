/*
 * Runs a CSS query by building a jsoup copy of the element subtree, selecting in that copy and
 * mapping each jsoup match back to the element it was copied from. Results keep the order in which
 * jsoup returns them.
 */
package com.github.ralmelia.spider.merge.decoding;

import java.util.IdentityHashMap;
import java.util.Map;

/** CSS queries over a tree, handed on to jsoup: the tree is mirrored as jsoup's and the matches mapped back. */
public final class Selector {
    public static Elements select(String cssQuery, Element2 root) {
        // Keyed by identity, so each jsoup match finds the exact element it was mirrored from.
        Map<org.jsoup.nodes.Element, Element2> back = new IdentityHashMap<>();
        Elements found = new Elements();
        for (org.jsoup.nodes.Element match : mirror(root, back).select(cssQuery)) found.add(back.get(match));
        return found;
    }

    public static Element2 selectFirst(String cssQuery, Element2 root) {
        Elements found = select(cssQuery, root);
        // Gives null when nothing matches.
        return found.isEmpty() ? null : found.get(0);
    }

    private static org.jsoup.nodes.Element mirror(Element2 element, Map<org.jsoup.nodes.Element, Element2> back) {
        org.jsoup.nodes.Element copy = new org.jsoup.nodes.Element(element.tagName());
        back.put(copy, element);
        if (element.hasAttributes()) {
            for (Map.Entry<String, String> entry : element.attributes().values.entrySet()) {
                // Internal attributes with a slash prefix are left out, so queries cannot match
                // them.
                if (!entry.getKey().startsWith("/")) copy.attr(entry.getKey(), entry.getValue());
            }
        }
        // Only elements and text nodes, including their subclasses, are copied; comments and other
        // nodes are dropped.
        for (Node2 child : element.childNodes) {
            if (child instanceof Element2) copy.appendChild(mirror((Element2) child, back));
            else if (child instanceof TextNode) copy.appendChild(new org.jsoup.nodes.TextNode(((TextNode) child).getWholeText()));
        }
        return copy;
    }
}
