package com.github.ralmelia.spider.merge;

public class Clock {
    /** The number at the index. */
    public static int select(Object[] values, int index) {
        return ((Number) values[index]).intValue();
    }
}
