package com.github.ralmelia.spider.merge;

/**
 * A visitor of a parse tree that gives a T for each node.
 */
public interface GenericVisitor<T> {
    /**
     * A node of a kind that the visitor has no method for gives null.
     */
    default T visitNode(Options node) {
        return null;
    }
}
