package com.github.ralmelia.spider.merge;

/** The tokens that the generated parser reads: the runtime's token stream. */
public interface TokenStream extends org.antlr.v4.runtime.TokenStream {
    default int peekType(int i) {
        return LA(i);
    }

    default org.antlr.v4.runtime.Token peekToken(int i) {
        return LT(i);
    }
}
