package com.github.ralmelia.spider.merge;

public class Priority {
    public static Priority DEFAULT;
}
