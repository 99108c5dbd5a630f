package com.github.ralmelia.spider.merge;

public enum Compaction {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
