/*
 * A Container subclass that keeps its own NodeList of children, which addChild appends to and
 * detach removes from after the parent class's detach runs. clone, copy and unwrap all return
 * self(), which casts Container.unwrap's result back to NodeGroup, so none of them constructs a
 * new NodeGroup here.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder4;
import com.github.ralmelia.parser.HexXorDecoder10;

public class NodeGroup extends Container {
    /**
     * addChild appends without checking for duplicates, and detach removes only the first matching
     * occurrence.
     */
    private final NodeList children = new NodeList();

    public NodeGroup() {
        // Passes a null kind, an empty string and null options on to Container.
        this(null, "", null);
    }

    public NodeGroup(NodeKind nodeKind, String str, NodeOptions nodeOptions) {
        super(nodeKind, str, nodeOptions);
        if (ConfigChecker.check() <= 0) {
            System.out.println(Integer.decode(HexDigitDecoder.decode("FN1hsU3riaB")));
        }
    }

    public NodeGroup self() {
        // Throws ClassCastException if Container.unwrap returns anything other than a NodeGroup.
        return (NodeGroup) super.unwrap();
    }

    @Override
    public Object clone() {
        return self();
    }

    @Override
    protected void detach(Copyable copyable) {
        super.detach(copyable);
        this.children.remove(copyable);
        if (HexXorDecoder4.check() >= 0) {
            System.out.println(Integer.decode(HexXorDecoder10.decode("OmfiI064rX3SG9G9ruua991Bs")));
        }
    }

    @Override
    public Container copy() {
        return self();
    }

    public NodeGroup addChild(Container container) {
        this.children.add(container);
        return this;
    }

    @Override
    public Container unwrap() {
        return self();
    }
}
