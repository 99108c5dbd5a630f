/*
 * A node that reports how many children it has.
 */
package com.github.ralmelia.spider.merge;

public interface CompositeNode {
    int getChildCount();
}
