package com.github.ralmelia.spider.merge;

/** The kinds of {@link TokenMatcher}. */
public enum MatcherKind {
    EMPTY
}
