/*
 * Implements FlattenStrategy by collecting, for each Container in a NodeList, the nodes that
 * NodeSiblings.getNextSiblings returns, and returning them all as one new NodeList wrapped in a
 * MergedResult. The strategy's name is built on each call by MarkerDecoder from the encoded short
 * array, using three int arguments formed from IntConstantTable lookups.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ConcatFunction implements FlattenStrategy {
    private static final short[] encoded = new short[]{646, 644, 659, 661, 659, 658, 671, 664, 657, 731, 645, 671, 660, 666, 671, 664, 657};

    public ConcatFunction() {
        if (HexXorDecoder2.check() <= 0) {
            System.out.println(Long.parseLong(TextDecoder.decode("4LC5sgSnRB6tSO")));
        }
    }

    @Override
    public MergedResult apply(NodeList nodeList) {
        // Siblings of earlier inputs come first and duplicates across inputs are kept. A null
        // sibling list is skipped, so empty input yields an empty NodeList.
        List linkedList = new LinkedList();
        Iterator it = nodeList.iterator();
        while (it.hasNext()) {
            // Every element must be a Container, or the cast throws ClassCastException.
            NodeList nextSiblings = NodeSiblings.getNextSiblings((Container) it.next());
            if (nextSiblings != null) {
                linkedList.addAll(nextSiblings);
            }
        }
        // The buffered nodes are copied into a fresh NodeList, which is the type handed to
        // MergedResult.of.
        ArrayList nodeList2 = new NodeList();
        nodeList2.addAll(linkedList);
        return MergedResult.of(nodeList2);
    }

    @Override
    public String name() {
        int key = IntConstantTable.lookup("\u06e4\u06e6\u06e3");
        return MarkerDecoder.decode(encoded, 0x1abda9 ^ IntConstantTable.lookup("\u06e5\u06e0\u06e4"), 0x1ab9f4 ^ IntConstantTable.lookup("\u06e4\u06e0\u06e1"), key ^ 0x1ab857);
    }
}
