package com.github.ralmelia.spider.merge;

/** The names of the generated parser's tokens. */
public interface Vocabulary extends org.antlr.v4.runtime.Vocabulary {
}
