package com.github.ralmelia.spider.merge;

public class DefaultLevel {
    public static DefaultLevel DEFAULT;
}
