/*
 * A single static accessor, maskSeed, that takes no input and is declared to return an Object.
 */
package com.github.ralmelia.spider.merge;

public class StringSource {
    public static Object maskSeed() {
        return null;
    }
}
