package com.github.ralmelia.spider.merge;

/** A node of a stack of return states: its parent and the state it returns to. */
public abstract class ReturnStateNode {

    protected final ReturnStateNode parent;
    protected final int index;

    protected ReturnStateNode(ReturnStateNode parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    public boolean isEmpty() {
        return false;
    }

    public abstract int size();

    public abstract int getIndex(int position);

    public abstract TreeNode getChild(int position);
}
