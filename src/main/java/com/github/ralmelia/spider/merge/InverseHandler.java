package com.github.ralmelia.spider.merge;

/** One kind of {@link AbstractHandler}, the edge that AbstractHandler.CLASS_IDS numbers. */
public abstract class InverseHandler extends AbstractHandler {

    protected InverseHandler(Node handle) {
        super(handle);
    }
}
