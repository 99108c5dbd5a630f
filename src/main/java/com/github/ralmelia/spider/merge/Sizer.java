package com.github.ralmelia.spider.merge;

public class Sizer {
    public static int size(Object value) {
        return 0;
    }
}
