/*
 * Calls enter before a node's children and exit after them, with the root at depth 0 and each
 * child one deeper. The recursion goes as deep as the tree is high.
 */
package com.github.ralmelia.spider.merge;

/** Walks a page tree depth first. */
public class ItemWalker {

    public static void traverse(ItemVisitor visitor, Container root) {
        walk(visitor, root, 0);
    }

    private static void walk(ItemVisitor visitor, Copyable node, int depth) {
        visitor.enter(node, depth);
        if (node instanceof Container) {
            for (Copyable child : ((Container) node).childNodes()) {
                walk(visitor, child, depth + 1);
            }
        }
        visitor.exit(node, depth);
    }
}
