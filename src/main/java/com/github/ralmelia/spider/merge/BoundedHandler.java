package com.github.ralmelia.spider.merge;

/** One kind of {@link AbstractHandler}, the edge that AbstractHandler.CLASS_IDS numbers. */
public abstract class BoundedHandler extends AbstractHandler {

    protected BoundedHandler(Node handle) {
        super(handle);
    }
}
