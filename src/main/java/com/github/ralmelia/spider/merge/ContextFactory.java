package com.github.ralmelia.spider.merge;

public final class ContextFactory {

    public static ContextStack createContext(ContextStack parent, int returnState) {
        if (returnState == ContextStack.EMPTY_RETURN_STATE && parent == null) {
            return ContextStack.EMPTY;
        }
        return new ContextStack(parent, returnState);
    }
}
