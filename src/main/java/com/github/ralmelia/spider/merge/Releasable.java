/*
 * An object with a single no-argument release method.
 */
package com.github.ralmelia.spider.merge;

public interface Releasable {
    void release();
}
