/*
 * A configuration is immutable. Each public copy constructor makes a new one from an existing
 * configuration with a new state and, optionally, a new context or action record. The alternative
 * and the precedence flag always come from the source configuration.
 */
package com.github.ralmelia.spider.merge;

import java.util.Objects;

/**
 * A lexer configuration: a state, the alternative it predicts, the rule calls that led there and
 * the actions gathered on the way.
 */
public class ParseConfig extends Configuration {
    public final ContextStack context;
    private final ActionRecord actions;
    private final boolean precedence;

    /**
     * A fresh configuration starts with no actions and with precedence false.
     */
    public ParseConfig(AutomatonState state, int alt, ContextStack context) {
        super(state, alt, context, null);
        this.state = state;
        this.alt = alt;
        this.context = context;
        this.actions = null;
        this.precedence = false;
    }

    /**
     * All three public copy constructors funnel into the private one and keep whichever of context
     * or actions they do not replace.
     */
    public ParseConfig(ParseConfig config, AutomatonState state) {
        this(config, state, config.context, config.actions);
    }

    public ParseConfig(ParseConfig config, AutomatonState state, ContextStack context) {
        this(config, state, context, config.actions);
    }

    public ParseConfig(ParseConfig config, AutomatonState state, ActionRecord actions) {
        this(config, state, config.context, actions);
    }

    private ParseConfig(ParseConfig config, AutomatonState state, ContextStack context, ActionRecord actions) {
        super(config, state, context, null);
        this.state = state;
        this.alt = config.alt;
        this.context = context;
        this.actions = actions;
        this.precedence = config.precedence;
    }

    public ActionRecord getActions() {
        return actions;
    }

    /** Whether the path to this configuration went through a non-greedy decision. */
    public boolean hasPrecedence() {
        return precedence;
    }

    /**
     * state and actions are compared by identity and context by equals. Two configurations with
     * equal but distinct action records count as different.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ParseConfig)) {
            return false;
        }
        ParseConfig config = (ParseConfig) other;
        return state == config.state && alt == config.alt && Objects.equals(context, config.context)
                && actions == config.actions && precedence == config.precedence;
    }

    @Override
    public int hashCode() {
        // Identity hashes for state and actions match the identity checks in equals, so equal
        // configurations hash alike.
        return Objects.hash(System.identityHashCode(state), alt, context, System.identityHashCode(actions), precedence);
    }
}
