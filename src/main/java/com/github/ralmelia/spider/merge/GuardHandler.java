package com.github.ralmelia.spider.merge;

/** One kind of {@link AbstractHandler}, the edge that AbstractHandler.CLASS_IDS numbers. */
public abstract class GuardHandler extends AbstractHandler {

    protected GuardHandler(Node handle) {
        super(handle);
    }
}
