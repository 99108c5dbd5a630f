package com.github.ralmelia.spider.merge;

/** Hands out one handler per channel name. */
public interface ChannelProvider {

    Handler channel(String name);
}
