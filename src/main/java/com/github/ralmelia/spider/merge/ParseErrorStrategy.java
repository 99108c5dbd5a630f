package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.DefaultErrorStrategy;

/** The generated parser's error handling, under the names that it calls: the runtime's default. */
public class ParseErrorStrategy extends DefaultErrorStrategy {
    public void syncPoint(Parser parser) {
        sync(parser);
    }

    public void reportFault(Parser parser, ParseFault fault) {
        reportError(parser, fault);
    }

    public void skipTo(Parser parser, ParseFault fault) {
        recover(parser, fault);
    }

    public void confirmMatch(Parser parser) {
        reportMatch(parser);
    }

    public org.antlr.v4.runtime.Token repairOne(Parser parser) {
        return recoverInline(parser);
    }
}
