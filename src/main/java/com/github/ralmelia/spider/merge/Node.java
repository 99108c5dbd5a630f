/*
 * deepCopy returns the node it is given, leaving charSet and the copies map untouched, and apply
 * returns null.
 */
package com.github.ralmelia.spider.merge;

import java.util.IdentityHashMap;

public class Node {
    public int id;
    public int number;

    public static Node deepCopy(Node node, CharSet charSet, IdentityHashMap<Node, Node> copies) {
        return node;
    }

    public NodeResult apply(Flag2 flag, Holder holder) {
        return null;
    }
}
