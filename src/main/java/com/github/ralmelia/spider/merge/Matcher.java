package com.github.ralmelia.spider.merge;

/** An action that a lexer runs on a match, written out to an {@link Output}. */
public interface Matcher {

    void visit(Output output);

    boolean isMatch();
}
