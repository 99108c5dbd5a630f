package com.github.ralmelia.spider.merge;

public interface Function<T, U> {
}
