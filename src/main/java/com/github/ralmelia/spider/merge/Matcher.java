package com.github.ralmelia.spider.merge;

/** An action that a lexer runs on a match, written out through a {@link Visitor}. */
public interface Matcher {

    void visit(Visitor visitor);

    boolean isMatch();
}
