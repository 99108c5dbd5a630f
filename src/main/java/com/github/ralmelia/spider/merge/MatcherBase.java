package com.github.ralmelia.spider.merge;

/**
 * An edge of the automaton, under the name that matchers use; a blank one consumes nothing.
 */
public abstract class MatcherBase extends Transition {

    protected MatcherBase(MatchNode target) {
        super(target);
    }

    public boolean isBlank() {
        return isEpsilon();
    }
}
