package com.github.ralmelia.spider.merge;

import org.antlr.v4.runtime.atn.ATN;
import org.antlr.v4.runtime.atn.DecisionState;

/** The generated parser's grammar automaton: the runtime's ATN. */
public class Automaton {
    final ATN atn;

    Automaton(ATN atn) {
        this.atn = atn;
    }

    public int decisionCount() {
        return atn.getNumberOfDecisions();
    }

    public DecisionState decisionState(int decision) {
        return atn.getDecisionState(decision);
    }
}
