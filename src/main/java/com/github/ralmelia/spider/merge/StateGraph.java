package com.github.ralmelia.spider.merge;

/**
 * The automaton of a lexer grammar, with its decision states.
 */
public class StateGraph extends Grammar {
    public final java.util.List<AutomatonState> decisions = new java.util.ArrayList<>();

    public int decisionCount() {
        return decisions.size();
    }

    public AutomatonState decisionState(int decision) {
        return decisions.get(decision);
    }
}
