package com.github.ralmelia.spider.merge;

/** Makes a query that can't be parsed fail at once. */
public class FailingErrorHandler {
}
