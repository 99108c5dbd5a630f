package com.github.ralmelia.spider.merge;

/** Visits the nodes of a tree and the values that they hold. */
public interface Visitor<T> {

    default T visit(TreeNode node) {
        return null;
    }

    default void visit(Object node, int first, int second) {
    }

    default void visitNull() {
    }
}
