package com.github.ralmelia.spider.merge;

public interface ValueProvider extends DQ {

    zb getValue();
}
