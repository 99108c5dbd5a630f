package com.github.ralmelia.spider.merge;

/**
 * The simulator of a generated lexer, over its automaton and its decision tables.
 */
public class LexerSimulator extends ChartParser {

    public LexerSimulator(BaseLexer lexer, StateGraph graph, Table[] tables, SharedCache cache) {
        super(lexer, graph, tables, cache);
    }
}
