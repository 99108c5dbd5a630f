package com.github.ralmelia.spider.merge;

/**
 * A node of a tree that has no children.
 */
public interface Leaf {
}
