/*
 * Registers a ListenerArg and unregisters a ListenerArgB.
 */
package com.github.ralmelia.spider.merge;

public interface ListenerRegistry {
    void register(ListenerArg listenerArg);
    void unregister(ListenerArgB listenerArgB);
}
