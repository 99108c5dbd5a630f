package com.github.ralmelia.spider.merge;

/** A parser: the items it reads, the item it is at, and the rule frame it is in. */
public abstract class Node4 extends Pipeline<Object, Object> {

    public Factory factory;

    public abstract ItemSource getSource();

    public abstract Context2 getContext();
}
