/*
 * An abstract AbstractNode whose constructor hands its Owner on to the superclass.
 */
package com.github.ralmelia.spider.merge;

public abstract class GuardNode extends AbstractNode {
    protected GuardNode(Owner owner) {
        super(owner);
    }
}
