package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

/**
 * The decision table of one decision state: the states built for it, and where it starts.
 */
public class Table extends RuleEntry {
    public final AutomatonState decisionState;
    public final int decision;
    public Rule start;
    private final List<Rule> states = new ArrayList<>();

    public Table(AutomatonState decisionState, int decision) {
        this.decisionState = decisionState;
        this.decision = decision;
    }

    public List<Rule> states() {
        return states;
    }
}
