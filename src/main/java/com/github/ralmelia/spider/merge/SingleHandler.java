package com.github.ralmelia.spider.merge;

/** One kind of {@link AbstractHandler}, the edge that AbstractHandler.CLASS_IDS numbers. */
public abstract class SingleHandler extends AbstractHandler {

    protected SingleHandler(Node handle) {
        super(handle);
    }
}
