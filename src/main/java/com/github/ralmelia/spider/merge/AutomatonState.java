package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

/**
 * A state of the automaton: its number, its rule and its edges.
 */
public class AutomatonState extends Node {
    public int index;
    public int ruleIndex;
    protected final List<Transition> transitions = new ArrayList<>();

    public int getNumberOfTransitions() {
        return transitions.size();
    }

    public Transition getTransition(int i) {
        return transitions.get(i);
    }

    /** True when every edge leaves without consuming a symbol. */
    public boolean hasEpsilon() {
        for (Transition transition : transitions) {
            if (!transition.isEpsilon()) {
                return false;
            }
        }
        return !transitions.isEmpty();
    }
}
