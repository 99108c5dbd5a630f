/*
 * A one-constant enum whose public static instance starts at DEFAULT but can be reassigned.
 */
package com.github.ralmelia.spider.merge;

public enum Chunk {
    DEFAULT;
    public static Chunk instance = DEFAULT;
}
