package com.github.ralmelia.spider.merge;

/** Reads an XPath query from its input. */
public class QueryLexer {

    final String text;

    public QueryLexer(Evaluator input) {
        this.text = String.valueOf(input).trim();
    }
}
