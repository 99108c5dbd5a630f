package com.github.ralmelia.spider.merge;

/**
 * A lexer that actions can tell to skip the current token.
 */
public interface Y {
    void Pq();
}
