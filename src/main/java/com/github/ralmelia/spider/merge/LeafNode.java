/*
 * An abstract AbstractNode built for an Owner, adding nothing of its own.
 */
package com.github.ralmelia.spider.merge;

public abstract class LeafNode extends AbstractNode {
    protected LeafNode(Owner owner) {
        super(owner);
    }
}
