package com.github.ralmelia.spider.merge;

public class Mode {
    public static Mode DEFAULT;
    public static Mode VALUE;
    public static Mode[] all() {
        return null;
    }
}
