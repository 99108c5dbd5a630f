package com.github.ralmelia.spider.merge;

/** Visits the nodes of a tree and the values that they hold; a page visitor, the head and tail of each element. */
public interface Visitor<T> {

    default T visit(TreeNode node) {
        return null;
    }

    default void visit(Object node, int first, int second) {
    }

    default void visitNull() {
    }

    default void head(ElementNode node, int depth) {
    }

    default void tail(ElementNode node, int depth) {
    }
}
