package com.github.ralmelia.spider.merge;

/**
 * A named transform of a list of page elements.
 */
public interface Transform {
    String name();

    ResultSet apply(ElementList elements);
}
