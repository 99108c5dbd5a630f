/*
 * Helpers over Container nodes that read and write an integer attribute and collect a node's
 * siblings in either direction. They also compute a node's 1-based position, and the count of
 * same-tag nodes, limited to the elements held by a Context3. getIntValue and setIntValue build
 * their attribute name at run time from encodedStrings through two decoders.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.Iterator;
import com.github.ralmelia.parser.XorStringDecoder;

public class NodeSiblings {

    /**
     * Encoded text shared by both attribute lookups; each decoder takes this array plus three int
     * arguments.
     */
    private static final short[] encodedStrings = {2049, 2056, 2075, 2071, 2053, 2057, 2049, 2075, 2064, 2053, 2051, 2075, 2061, 2058, 2048, 2049, 2076, 2075, 2063, 2049, 2077, 2483, 2490, 2473, 2469, 2487, 2491, 2483, 2473, 2466, 2487, 2481, 2473, 2495, 2488, 2482, 2483, 2478, 2473, 2493, 2483, 2479};

    public static int getIntValue(Container node) {
        String value = node.attrValue(XorStringDecoder.decode(encodedStrings,0x1ac601 ^ IntConstantTable.decodeInt("\u06e7\u06e7\u06e1"),0x1aaad5 ^ IntConstantTable.decodeInt("\u06e0\u06df\u06df"),0x1ab182 ^ IntConstantTable.decodeInt("\u06e4\u06df\u06e1")));
        // If StringUtils.isEmpty reports the value empty the result is -1, otherwise
        // Integer.parseInt throws NumberFormatException on non-numeric text.
        return StringUtils.isEmpty(value) ? -1 : Integer.parseInt(value);
    }

    public static void setIntValue(Container node, int value) {
        // A null node is ignored here, whereas getIntValue dereferences its node directly.
        if (node != null) {
            node.attr(ShortArrayDecoder.decode(encodedStrings,0x1ac570 ^ IntConstantTable.decodeInt("\u06e7\u06e2\u06e0"),0x1ac9f1 ^ IntConstantTable.decodeInt("\u06e8\u06e8\u06e4"),0x1acc53 ^ IntConstantTable.decodeInt("\u06e7\u06e4\u06e2")), String.valueOf(value));
            if (XorStringDecoder.getLevel() <= 0) {
                String decoded = SimpleStringDecoder.decode("yadB0mBg");
                System.out.println(decoded);
            }
        }
    }

    public static NodeList getNextSiblings(Container node) {
        NodeList siblings = new NodeList();
        Container next = node.nextSibling();

        while (next != null) {
            siblings.add(next);
            next = next.nextSibling();
        }

        // Returns null rather than an empty list when no sibling exists, so callers must check for
        // null.
        return siblings.size() > 0 ? siblings : null;
    }

    public static NodeList getPreviousSiblings(Container node) {
        NodeList siblings = new NodeList();
        // Siblings are collected nearest first, so the list runs backwards from the node.
        Container prev = node.previousSibling();

        while (prev != null) {
            siblings.add(prev);
            prev = prev.previousSibling();
        }

        return siblings.size() > 0 ? siblings : null;
    }

    /**
     * Counts earlier siblings with the same tag that are in info.elements(). For example, matching
     * siblings A and B before the node give 3. If the node itself is not in info.elements(), the
     * loop never breaks and the result is one more than the total number of matches.
     */
    public static int getSiblingIndex(Container node, Context3 info) {
        int index = 1;
        Iterator<Container> siblings = node.parent().children().iterator();

        while (siblings.hasNext()) {
            Container sibling = siblings.next();
            if (node.tagName().equals(sibling.tagName()) && info.elements().contains(sibling)) {
                if (node.equals(sibling)) {
                    break;
                }

                ++index;
            }
        }

        return index;
    }

    public static int countMatchingSiblings(Container node, Context3 info) {
        ArrayList matchingSiblings = new NodeList();
        // Candidates come from parent.elementsByTag, not parent.children as in getSiblingIndex, so
        // the two methods can disagree if that call returns more than direct children.
        Iterator iterator = node.parent().elementsByTag(node.tagName()).iterator();

        while(iterator.hasNext()) {
            Container sibling = (Container)iterator.next();
            if (info.elements().contains(sibling)) {
                matchingSiblings.add(sibling);
            }
        }

        return matchingSiblings.size();
    }
}
