package com.github.ralmelia.spider.merge;

/**
 * A visitor of parse tree nodes that has no method of its own for a node's kind.
 */
public interface Visitable<T> extends TreeElement {
    default T visit(Options node) {
        return null;
    }
}
