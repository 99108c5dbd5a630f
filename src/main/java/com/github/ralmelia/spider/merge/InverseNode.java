/*
 * An abstract AbstractNode built for an Owner, adding nothing of its own.
 */
package com.github.ralmelia.spider.merge;

public abstract class InverseNode extends AbstractNode {
    protected InverseNode(Owner owner) {
        super(owner);
    }
}
