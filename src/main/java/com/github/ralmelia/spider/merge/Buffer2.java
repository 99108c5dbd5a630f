/*
 * Buffer2 keeps only the capacity fixed at construction; handle, listener and open return null,
 * and the void methods change no state.
 */
package com.github.ralmelia.spider.merge;

public class Buffer2 {
    public final int capacity;

    public Buffer2(int capacity) {
        this.capacity = capacity;
    }

    public void addListener(Listener listener) {
    }
    public void attach(Closeable2 closeable2) {
    }
    public void flush() {
    }
    public Handle2 handle() {
        return null;
    }
    public Listener listener() {
        return null;
    }
    public QueryParam open(Channel channel, Handle2 handle2) {
        return null;
    }
    public void reset() {
    }
}
