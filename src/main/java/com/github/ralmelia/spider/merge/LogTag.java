package com.github.ralmelia.spider.merge;

/** A tag that a log message may carry. */
public class LogTag {
}
