package com.github.ralmelia.spider.merge;

/** One kind of {@link AbstractHandler}, the edge that AbstractHandler.CLASS_IDS numbers. */
public abstract class ActionHandler extends AbstractHandler {

    protected ActionHandler(Node handle) {
        super(handle);
    }
}
