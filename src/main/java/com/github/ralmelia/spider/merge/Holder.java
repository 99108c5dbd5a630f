/*
 * count() returns 0 rather than the count field, and label() and reader() both return null.
 */
package com.github.ralmelia.spider.merge;

public class Holder {
    public static ChannelHandle channel;
    public int count;
    public Holder next;

    public int count() {
        return 0;
    }

    public String label() {
        return null;
    }

    public FrameReader reader() {
        return null;
    }
}
