package com.github.ralmelia.spider.merge;

/** An action that a lexer runs on a match; a visitor is handed the action's kind. */
public interface TokenMatcher {

    void visit(MatcherVisitor visitor);

    boolean isMatch();
}
