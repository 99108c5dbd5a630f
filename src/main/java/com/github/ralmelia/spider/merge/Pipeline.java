package com.github.ralmelia.spider.merge;

public class Pipeline<T, U> {
}
