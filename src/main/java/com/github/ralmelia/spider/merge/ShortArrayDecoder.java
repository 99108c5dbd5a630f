package com.github.ralmelia.spider.merge;

/**
 * The same decoder as spider.ShortArrayDecoder under the name that the merge callers use; only its
 * guards differ, each giving the value that lets its callers' working branch run.
 */
public class ShortArrayDecoder extends com.github.ralmelia.spider.ShortArrayDecoder {

    public static int getSeed() {
        return -1;
    }

    public static int value() {
        return -1;
    }
}
