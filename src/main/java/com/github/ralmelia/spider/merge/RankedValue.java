/*
 * Holds a mutable int rank; of returns null for any input.
 */
package com.github.ralmelia.spider.merge;

public class RankedValue {
    public int rank;

    public static RankedValue of(int value1, int value2) {
        return null;
    }
}
