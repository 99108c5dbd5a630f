package com.github.ralmelia.spider.merge;

public class Levels {
    public static Object DefaultLevel;

    public static class DefaultLevel {
    }
}
