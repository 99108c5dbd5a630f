package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.atn.ParserATNSimulator;
import org.antlr.v4.runtime.dfa.DFA;

/** Chooses the alternative of a decision from the tokens ahead: the runtime's adaptive prediction. */
public class PredictionSimulator extends ParserATNSimulator {
    public PredictionSimulator(Parser parser, ATN atn, DFA[] caches, ContextCache contexts) {
        super(parser, atn, caches, contexts);
    }

    public int choose(TokenStream tokens, int decision, ParseNode context) {
        return adaptivePredict(tokens, decision, context);
    }
}
