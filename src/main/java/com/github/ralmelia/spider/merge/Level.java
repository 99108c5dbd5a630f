package com.github.ralmelia.spider.merge;

public class Level {
    public static Level DEFAULT;
}
