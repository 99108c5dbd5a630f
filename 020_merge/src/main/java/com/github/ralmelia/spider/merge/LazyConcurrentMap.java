/*
 * A ConcurrentHashMap whose computeIfAbsent is routed to ConcurrentMaps.computeIfAbsent, while
 * both constructors pass straight through to the parent.
 */
package com.github.ralmelia.spider.merge;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class LazyConcurrentMap<K, V> extends ConcurrentHashMap<K, V> {

    public LazyConcurrentMap() {
        super();
    }

    /**
     * The size argument is the initial capacity hint handed to ConcurrentHashMap.
     */
    public LazyConcurrentMap(int size) {
        super(size);
    }

    @Override
    public V computeIfAbsent(K key, Function<? super K, ? extends V> mappingFunction) {
        // Every computeIfAbsent call goes through ConcurrentMaps.computeIfAbsent instead of the
        // inherited implementation.
        return ConcurrentMaps.computeIfAbsent(this, key, mappingFunction);
    }
}
