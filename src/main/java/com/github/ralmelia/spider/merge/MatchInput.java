package com.github.ralmelia.spider.merge;

/** The input that a recognizer reads. */
public interface MatchInput {
}
