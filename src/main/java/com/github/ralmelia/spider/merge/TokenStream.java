package com.github.ralmelia.spider.merge;

/** The tokens that the generated parser reads: the runtime's token stream. */
public interface TokenStream extends org.antlr.v4.runtime.TokenStream {
}
