package com.github.ralmelia.spider.merge.decoding;

import java.util.ArrayList;

/** Walks a tree depth first: head on the way down to a node, tail on the way back up. */
public final class NodeTraversor {
    public static void traverse(NodeVisitor visitor, Node2 root) {
        traverse(visitor, root, 0);
    }

    private static void traverse(NodeVisitor visitor, Node2 node, int depth) {
        visitor.head(node, depth);
        if (node.childNodeSize() > 0) {
            for (Node2 child : new ArrayList<>(node.ensureChildNodes())) traverse(visitor, child, depth + 1);
        }
        visitor.tail(node, depth);
    }
}
