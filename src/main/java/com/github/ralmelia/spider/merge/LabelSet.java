package com.github.ralmelia.spider.merge;

/**
 * The names of a grammar's token types.
 */
public interface LabelSet {
    String literalName(int tokenType);

    String symbolicName(int tokenType);

    String displayName(int tokenType);
}
