package com.github.ralmelia.spider.merge;

/**
 * The lexer of an XPath expression: the query lexer, reading from a {@link CharInput}.
 */
public class XPathLexer extends QueryLexer {

    public XPathLexer(CharInput input) {
        super(StreamFactory.fromString(input.getText()));
    }
}
