package com.github.ralmelia.spider.merge;

public enum TextStyle {
    DEFAULT
}
