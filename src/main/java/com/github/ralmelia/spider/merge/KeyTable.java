package com.github.ralmelia.spider.merge;

public class KeyTable {
    public Key2[] keys;
    public static int lookup(String text) {
        return 0;
    }
}
