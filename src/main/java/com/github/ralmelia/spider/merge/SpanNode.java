/*
 * An abstract AbstractNode subtype whose constructor only passes its Owner to the superclass.
 */
package com.github.ralmelia.spider.merge;

public abstract class SpanNode extends AbstractNode {
    protected SpanNode(Owner owner) {
        super(owner);
    }
}
