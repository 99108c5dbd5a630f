package com.github.ralmelia.spider.merge;

/** A node that a {@link ViewNode} holds as a child. */
public interface TreeElement extends ChildNode {

    default void setParent(ViewNode parent) {
    }
}
