package com.github.ralmelia.spider.merge;

/** Produces the items of an {@link ItemSource}; the last one has type -1. */
public interface ItemProducer {

    Context2 produce();
}
