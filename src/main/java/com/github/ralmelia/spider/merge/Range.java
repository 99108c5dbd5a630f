/*
 * A range type whose factory of returns null for any two values.
 */
package com.github.ralmelia.spider.merge;

public class Range {
    public static Range of(int value1, int value2) {
        return null;
    }
}
