package com.github.ralmelia.spider.merge;

/**
 * Where a record came from: its index there, and the records it is looked up in.
 */
public interface RecordSource<K, V> {
    int index();

    Records records();

    interface Records {
        Record find(int index, RequestScope scope);
    }
}
