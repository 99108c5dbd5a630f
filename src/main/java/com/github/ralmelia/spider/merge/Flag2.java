/*
 * Two lookups by an int, each of which gives a ResultB.
 */
package com.github.ralmelia.spider.merge;

public interface Flag2 {
    ResultB at(int value);
    ResultB get(int value);
}
