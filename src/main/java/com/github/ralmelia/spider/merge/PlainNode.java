/*
 * An abstract node bound to an owner, adding nothing to AbstractNode.
 */
package com.github.ralmelia.spider.merge;

public abstract class PlainNode extends AbstractNode {
    protected PlainNode(Owner owner) {
        super(owner);
    }
}
