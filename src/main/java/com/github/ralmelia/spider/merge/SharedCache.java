package com.github.ralmelia.spider.merge;

/**
 * The states shared by the lexers of one grammar.
 */
public class SharedCache implements TokenVocabulary {
}
