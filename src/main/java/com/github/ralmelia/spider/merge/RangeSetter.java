/*
 * A callback that takes two int values through set.
 */
package com.github.ralmelia.spider.merge;

public interface RangeSetter {
    void set(int value1, int value2);
}
