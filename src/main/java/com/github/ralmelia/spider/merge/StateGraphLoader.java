package com.github.ralmelia.spider.merge;

/**
 * Reads a lexer automaton from its serialized form. The form is hidden in this plug-in; only the
 * empty automaton that an empty form stands for can be read.
 */
public class StateGraphLoader {

    public StateGraph load(char[] data) {
        if (data.length != 0) {
            throw new IllegalArgumentException("unsupported serialized automaton");
        }
        return new StateGraph();
    }
}
