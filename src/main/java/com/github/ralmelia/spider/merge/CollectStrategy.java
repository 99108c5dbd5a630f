package com.github.ralmelia.spider.merge;

/** A named way to gather the beans related to a list of beans. */
public interface CollectStrategy {

    String name();

    CollectedResult merge(BeanList beans);
}
