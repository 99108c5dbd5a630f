package com.github.ralmelia.spider.merge;

/**
 * The base of the automaton simulators: the grammar they run, and the state that ends a match.
 */
public abstract class ParserBase {
    public static final DfaState errorState = new DfaState(new ConfigList());

    protected final Grammar grammar;
    protected final TokenVocabulary vocabulary;

    protected ParserBase(Grammar grammar, TokenVocabulary vocabulary) {
        this.grammar = grammar;
        this.vocabulary = vocabulary;
    }

    public abstract void reset();
}
