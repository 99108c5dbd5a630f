package com.github.ralmelia.spider.merge;

/** One kind of {@link AbstractHandler}, the edge that AbstractHandler.CLASS_IDS numbers. */
public abstract class DirectHandler extends AbstractHandler {

    protected DirectHandler(Node handle) {
        super(handle);
    }
}
