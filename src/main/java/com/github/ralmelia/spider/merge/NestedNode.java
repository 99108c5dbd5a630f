/*
 * An abstract AbstractNode that hands its owner to the parent constructor.
 */
package com.github.ralmelia.spider.merge;

public abstract class NestedNode extends AbstractNode {
    protected NestedNode(Owner owner) {
        super(owner);
    }
}
