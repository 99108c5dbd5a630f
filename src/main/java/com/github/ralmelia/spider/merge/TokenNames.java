package com.github.ralmelia.spider.merge;

public interface TokenNames {
    String[] getNames();
}
