/*
 * An abstract node bound to an owner, adding nothing to AbstractNode.
 */
package com.github.ralmelia.spider.merge;

public abstract class PriorityNode extends AbstractNode {
    protected PriorityNode(Owner owner) {
        super(owner);
    }
}
