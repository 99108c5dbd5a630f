package com.github.ralmelia.spider.merge;

/**
 * A context of one rule call: the return state and the context of the caller.
 */
public class ContextFactory extends ContextStack {

    ContextFactory(ContextStack parent, int returnState) {
        super(parent, returnState);
    }

    public static ContextFactory createContext(ContextStack parent, int returnState) {
        return new ContextFactory(parent, returnState);
    }
}
