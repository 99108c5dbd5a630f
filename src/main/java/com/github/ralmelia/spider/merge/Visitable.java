package com.github.ralmelia.spider.merge;

/**
 * A visitor of parse tree nodes that has no method of its own for a node's kind.
 */
public interface Visitable<T> {
    T visit(Options node);
}
