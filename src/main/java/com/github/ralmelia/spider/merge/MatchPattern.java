package com.github.ralmelia.spider.merge;

/** The decision that a recognizer made. */
public interface MatchPattern {
}
