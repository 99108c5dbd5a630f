/*
 * A single-method interface for closing that declares no checked exception.
 */
package com.github.ralmelia.spider.merge;

public interface Closer {
    void close();
}
