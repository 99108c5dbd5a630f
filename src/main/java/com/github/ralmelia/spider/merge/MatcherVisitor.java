package com.github.ralmelia.spider.merge;

/** Handed each {@link TokenMatcher} by its kind. */
public interface MatcherVisitor {

    void visitEmpty();
}
