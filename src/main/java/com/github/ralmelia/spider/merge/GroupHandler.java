package com.github.ralmelia.spider.merge;

/** One kind of {@link AbstractHandler}, the edge that AbstractHandler.CLASS_IDS numbers. */
public abstract class GroupHandler extends AbstractHandler {

    protected GroupHandler(Node handle) {
        super(handle);
    }
}
