package com.github.ralmelia.spider.merge;

/** An event that a handler is told of. */
public class PlayEvent {
}
