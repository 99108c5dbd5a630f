package com.github.ralmelia.spider.merge;

/** One kind of {@link AbstractHandler}, the edge that AbstractHandler.CLASS_IDS numbers. */
public abstract class OrderHandler extends AbstractHandler {

    protected OrderHandler(Node handle) {
        super(handle);
    }
}
