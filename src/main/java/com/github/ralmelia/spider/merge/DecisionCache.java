package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.atn.DecisionState;
import org.antlr.v4.runtime.dfa.DFA;

/** The predictions made so far at one decision of the grammar. */
public class DecisionCache extends DFA {
    public DecisionCache(DecisionState state, int decision) {
        super(state, decision);
    }
}
