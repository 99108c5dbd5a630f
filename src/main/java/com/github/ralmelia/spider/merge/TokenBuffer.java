package com.github.ralmelia.spider.merge;

public class TokenBuffer {
    private Object tokenSource;

    public TokenBuffer(XPathLexer lexer) {
        this.tokenSource = lexer;
    }

    public Object getTokenSource() {
        return tokenSource;
    }
}
