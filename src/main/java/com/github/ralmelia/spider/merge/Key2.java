/*
 * Every method is a placeholder: create and at give null, and isValid and test give false.
 */
package com.github.ralmelia.spider.merge;

public class Key2 {
    public static Key2 create(ChannelA channelA1, ChannelA channelA2, boolean flag, BufferConfig bufferConfig) {
        return null;
    }

    public Key2 at(int value) {
        return null;
    }

    public boolean isValid() {
        return false;
    }

    public boolean test() {
        return false;
    }
}
