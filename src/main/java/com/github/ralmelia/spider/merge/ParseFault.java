package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.RecognitionException;

/** A parse error of the generated parser: the runtime's recognition error. */
public class ParseFault extends RecognitionException {
    public ParseFault(Parser parser) {
        super(parser, parser.getInputStream(), parser.getContext());
    }
}
