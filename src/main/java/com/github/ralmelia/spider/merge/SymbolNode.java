/*
 * An abstract node type whose constructor only passes its owner on to AbstractNode.
 */
package com.github.ralmelia.spider.merge;

public abstract class SymbolNode extends AbstractNode {
    protected SymbolNode(Owner owner) {
        super(owner);
    }
}
