package com.github.ralmelia.spider.merge;

public class Clock {
    public static int select(Object[] objects, int value) {
        return 0;
    }
}
