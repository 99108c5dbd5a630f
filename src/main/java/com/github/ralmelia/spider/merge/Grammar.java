package com.github.ralmelia.spider.merge;

import java.util.ArrayList;
import java.util.List;

/**
 * The automaton of a grammar: its states, each rule's start state, token type and actions.
 */
public class Grammar {
    public final List<AutomatonState> states = new ArrayList<>();
    public final List<AutomatonState> ruleStarts = new ArrayList<>();
    public int[] ruleToTokenType = new int[0];
    public ModeBehavior[] ruleToStartState = new ModeBehavior[0];
}
