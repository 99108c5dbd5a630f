package com.github.ralmelia.spider.XYQ;

/** Visits a node and its descendants depth-first: head on the way down, tail on the way up. */
public class NodeTraversor {
    public static void traverse(NodeVisitor visitor, Node node) {
        traverse(visitor, node, 0);
    }

    private static void traverse(NodeVisitor visitor, Node node, int depth) {
        visitor.head(node, depth);
        for (int i = 0; i < node.childNodeSize(); i++) {
            traverse(visitor, node.childNode(i), depth + 1);
        }
        visitor.tail(node, depth);
    }
}
