package com.github.ralmelia.spider.merge;

public class Cache {
    public Object limit;
}
