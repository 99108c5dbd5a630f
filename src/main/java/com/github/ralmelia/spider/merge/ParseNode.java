package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTreeListener;

/** A node of the generated parser's tree (a rule that it matched); the runtime's rule context. */
public abstract class ParseNode extends ParserRuleContext {
    public ParseFault error;

    public ParseNode(ParseNode parent, int state) {
        super(parent, state);
    }

    @Override
    public abstract int getRuleIndex();

    public abstract <T> T accept(ParseTreeVisitor<? extends T> visitor);

    public abstract void enter(ParseTreeListener listener);

    public abstract void exit(ParseTreeListener listener);

    public TerminalNode token(int type, int i) {
        return (TerminalNode) getToken(type, i);
    }
}
