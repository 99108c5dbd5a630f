package com.github.ralmelia.spider.merge;

/**
 * The names of a grammar's token types.
 */
public interface TokenVocabulary {
}
