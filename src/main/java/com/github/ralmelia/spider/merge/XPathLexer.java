package com.github.ralmelia.spider.merge;

/**
 * The token source of an XPath expression.
 */
public class XPathLexer {
    final CharInput input;

    public XPathLexer(CharInput input) {
        this.input = input;
    }
}
