package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.tree.TerminalNodeImpl;

/** A token in the generated parser's tree. */
public class TerminalNode extends TerminalNodeImpl {
    public TerminalNode(org.antlr.v4.runtime.Token token) {
        super(token);
    }
}
