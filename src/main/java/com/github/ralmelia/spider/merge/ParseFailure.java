package com.github.ralmelia.spider.merge;

/** No alternative of the rule matches the tokens ahead. */
public class ParseFailure extends ParseFault {
    public ParseFailure(Parser parser) {
        super(parser);
    }
}
