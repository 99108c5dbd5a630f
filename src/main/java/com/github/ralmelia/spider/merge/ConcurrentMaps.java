/*
 * On a miss, racing threads may each run the function; putIfAbsent keeps the first value stored
 * and every caller gets that one, while a null result stores nothing.
 */
package com.github.ralmelia.spider.merge;

import java.util.concurrent.ConcurrentMap;
import java.util.function.Function;

/**
 * computeIfAbsent that reads first and locks nothing when the key is there.
 */
final class ConcurrentMaps {

    static <K, V> V computeIfAbsent(ConcurrentMap<K, V> map, K key, Function<? super K, ? extends V> mappingFunction) {
        V value = map.get(key);
        if (value != null) {
            return value;
        }
        value = mappingFunction.apply(key);
        if (value == null) {
            return null;
        }
        V previous = map.putIfAbsent(key, value);
        return previous != null ? previous : value;
    }
}
