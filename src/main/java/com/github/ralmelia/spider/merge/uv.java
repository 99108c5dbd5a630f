package com.github.ralmelia.spider.merge;

/**
 * An action run on a lexer once a token is matched; a position-dependent one runs at its index.
 */
public interface uv {
    boolean C();

    void p(Y dest);
}
