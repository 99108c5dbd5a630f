/*
 * A ParseSettings holding a channel's name, queue and stopped flag, all fixed at construction;
 * clear and dispatch have empty bodies and leave the queue untouched.
 */
package com.github.ralmelia.spider.merge;

import java.util.concurrent.BlockingQueue;

public class Channel extends ParseSettings {
    public final String name;
    public final BlockingQueue<?> queue;
    public final boolean stopped;

    public Channel(String name, BlockingQueue<?> queue, boolean stopped) {
        this.name = name;
        this.queue = queue;
        this.stopped = stopped;
    }

    public void clear() {
    }
    public void dispatch(EventArg eventArg) {
    }
}
