package com.github.ralmelia.spider.merge;

public interface Visitor<T> {
}
