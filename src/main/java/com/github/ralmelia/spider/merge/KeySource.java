/*
 * Its single text method always gives null.
 */
package com.github.ralmelia.spider.merge;

public class KeySource {
    public static String text() {
        return null;
    }
}
