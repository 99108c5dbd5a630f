package com.github.ralmelia.spider.merge;

public class Url {
    public static Url parse(String text) {
        return null;
    }
}
