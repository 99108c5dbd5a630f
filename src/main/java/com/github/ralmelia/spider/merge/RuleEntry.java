package com.github.ralmelia.spider.merge;

import java.util.HashMap;
import java.util.Map;

/**
 * The states built so far for one rule, and where matching it starts.
 */
public class RuleEntry {
    public DfaState startState;
    public final Map<DfaState, DfaState> cache = new HashMap<>();
}
