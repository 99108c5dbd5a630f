package com.github.ralmelia.spider.merge;

/** An item that keeps its index in its stream. */
public interface IndexedItem {

    void setIndex(int index);
}
