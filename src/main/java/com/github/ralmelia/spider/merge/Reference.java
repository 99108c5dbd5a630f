package com.github.ralmelia.spider.merge;

/** An edge into another node's rule: the node that it leads to. */
public abstract class Reference extends AbstractHandler {

    public final Node target;

    protected Reference(Node target) {
        super(target);
        this.target = target;
    }
}
