package com.github.ralmelia.spider.merge;

public enum Kind {
    DEFAULT, INT, VALUE
}
