package com.github.ralmelia.spider.merge;

/** The tokens of a query, as its parser reads them. */
public class TokenBuffer {

    final String text;

    public TokenBuffer(QueryLexer lexer) {
        this.text = lexer.text;
    }
}
