package com.github.ralmelia.spider.merge;

/**
 * The base of the generated lexers: the text they read and the simulator that matches tokens.
 */
public abstract class BaseLexer extends StateMachine {
    protected final CharInput input;
    protected ChartParser simulator;

    protected BaseLexer(CharInput input) {
        this.input = input;
    }

    public abstract StateGraph getTable();

    public abstract LabelSet getResolver();
}
