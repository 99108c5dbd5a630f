package com.github.ralmelia.spider.merge;

public class TextBuffers {
    public static to asString(StringBuilder stringBuilder) {
        return null;
    }
    public static Object mark() {
        return null;
    }
    public static Object seed() {
        return null;
    }
}
