/*
 * A segment that can produce a copy of itself, typed as ByteSegment.
 */
package com.github.ralmelia.spider.merge;

public interface ByteSegment {
    ByteSegment copy();
}
