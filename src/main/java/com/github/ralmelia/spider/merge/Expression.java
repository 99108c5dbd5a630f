package com.github.ralmelia.spider.merge;

/** A recognizer: the state it stands in, and what it expects from a state on. */
public interface Expression<S, T> {

    int startIndex();

    Resolver resolver();

    interface Resolver {
        Result resolve(int state, Input input);
    }
}
