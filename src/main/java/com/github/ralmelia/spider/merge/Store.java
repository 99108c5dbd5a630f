/*
 * A callback that accepts one piece of text to keep.
 */
package com.github.ralmelia.spider.merge;

public interface Store {
    void put(String text);
}
