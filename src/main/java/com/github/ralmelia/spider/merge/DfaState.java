package com.github.ralmelia.spider.merge;

/**
 * A state built from a set of configurations; two states with equal sets are one.
 */
public class DfaState {
    public int stateNumber = -1;
    public ConfigList configs;
    public DfaState[] edges;
    public boolean isAccept;
    public int prediction;
    public ActionRecord actions;

    public DfaState(ConfigList configs) {
        this.configs = configs;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DfaState && configs.equals(((DfaState) other).configs);
    }

    @Override
    public int hashCode() {
        return configs.hashCode();
    }
}
