/*
 * Something that can be closed and can report a count.
 */
package com.github.ralmelia.spider.merge;

public interface Closeable2 {
    void close();
    int count();
}
