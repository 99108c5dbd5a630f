package com.github.ralmelia.spider.merge;

/** The states that a recognizer stood in when it decided. */
public interface MatchState {
}
