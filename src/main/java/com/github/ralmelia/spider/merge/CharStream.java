package com.github.ralmelia.spider.merge;

/**
 * A stream of characters that a lexer reads ahead in, marks and moves back in.
 */
public interface CharStream {
    int EOF = -1;

    int index();

    int LA(int i);

    void consume();

    int mark();

    void release(int marker);

    void seek(int index);
}
