/*
 * A list of items that can report its size.
 */
package com.github.ralmelia.spider.merge;

public interface ItemList {
    int size();
}
