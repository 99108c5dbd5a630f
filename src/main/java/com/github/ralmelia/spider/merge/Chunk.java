package com.github.ralmelia.spider.merge;

public class Chunk {
    public static Chunk DEFAULT;
    public static Chunk instance;
}
