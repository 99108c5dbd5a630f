package com.github.ralmelia.spider.merge;

public interface Comparable2 {
}
