package com.github.ralmelia.spider.merge;

/** Hands out one channel per name. */
public interface ChannelSource {

    Object getChannel(String name);
}
