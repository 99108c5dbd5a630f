/*
 * An abstract node whose only constructor passes its owner to AbstractNode.
 */
package com.github.ralmelia.spider.merge;

public abstract class AnyNode extends AbstractNode {
    protected AnyNode(Owner owner) {
        super(owner);
    }
}
