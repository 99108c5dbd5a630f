/*
 * Holds one static probe method that always returns the constant 1.
 */
package com.github.ralmelia.spider.merge;

public class StringStore {
    public static int probe() {
        return 1;
    }
}
