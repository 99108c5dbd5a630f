package com.github.ralmelia.spider.merge;

/**
 * Where a record came from: its index there, and the records it is looked up in.
 */
public interface RecordSource<K, V> {
    int BH();

    Records Yu();

    interface Records {
        Record D(int index, RequestScope scope);
    }
}
