/*
 * Gives access to a chunk and a slot.
 */
package com.github.ralmelia.spider.merge;

public interface Provider {
    Chunk chunk();
    Slot slot();
}
