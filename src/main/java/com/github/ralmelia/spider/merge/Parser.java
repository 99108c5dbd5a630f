/*
 * Adapts the ANTLR runtime parser to the names that the generated parser calls. After enterRule,
 * enter_outer_alt and exitRule, the runtime's current context is copied into context, so that
 * field is current only after one of those calls. Leaf tokens become this package's TerminalNode.
 * The constructor keeps the token stream in tokens and installs errHandler as the error strategy.
 */
package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.DefaultErrorStrategy;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.Vocabulary;
import org.antlr.v4.runtime.atn.ParserATNSimulator;

/**
 * The base of the generated parser, under the names that it calls; the parsing is handed on to the ANTLR
 * runtime. context, tokens and atEof mirror the runtime's own state.
 */
public abstract class Parser extends org.antlr.v4.runtime.Parser {
    protected ParseNode context;
    protected final TokenStream tokens;
    protected final DefaultErrorStrategy errHandler = new DefaultErrorStrategy();
    protected ParserATNSimulator interp;
    protected boolean atEof;

    public Parser(TokenStream input) {
        super(input);
        tokens = input;
        setErrorHandler(errHandler);
    }

    @Override
    public abstract Vocabulary getVocabulary();

    @Override
    public String[] getRuleNames() {
        // An empty array means error messages and tree printing get no rule names.
        return new String[0];
    }

    @Override
    public String getGrammarFileName() {
        return "";
    }

    public ParserATNSimulator predictor() {
        return interp;
    }

    @Override
    public void enterRule(ParserRuleContext node, int state, int ruleIndex) {
        super.enterRule(node, state, ruleIndex);
        // The cast needs every rule context the runtime holds to be a ParseNode; any other type
        // throws ClassCastException.
        context = (ParseNode) _ctx;
    }

    public void enter_outer_alt(ParseNode node, int alt) {
        enterOuterAlt(node, alt);
        context = (ParseNode) _ctx;
    }

    @Override
    public void exitRule() {
        super.exitRule();
        // Leaving the outermost rule sets the runtime context to its null parent, so context
        // becomes null too.
        context = (ParseNode) _ctx;
    }

    @Override
    public org.antlr.v4.runtime.tree.TerminalNode createTerminalNode(ParserRuleContext parent, org.antlr.v4.runtime.Token token) {
        return new TerminalNode(token);
    }
}
