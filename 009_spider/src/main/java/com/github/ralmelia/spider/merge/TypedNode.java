/*
 * A StateNode whose type code is always 12 and which links to a next node.
 */
package com.github.ralmelia.spider.merge;

public final class TypedNode extends StateNode {
    public StateNode nextNode;

    public int getType() {
        return 12;
    }
}
