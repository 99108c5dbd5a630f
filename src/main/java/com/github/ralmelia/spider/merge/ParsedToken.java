package com.github.ralmelia.spider.merge;

/** A token that the generated parser matched: the runtime's token. */
public class ParsedToken extends Token {
    public final org.antlr.v4.runtime.Token token;

    private ParsedToken(org.antlr.v4.runtime.Token token) {
        this.token = token;
        this.code = token.getType();
    }

    static ParsedToken of(org.antlr.v4.runtime.Token token) {
        return token == null ? null : new ParsedToken(token);
    }
}
