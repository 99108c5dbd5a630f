package com.github.ralmelia.spider.merge;

/** A way to tell whether two values are the same, with a hash that agrees with it. */
public abstract class Equivalence<T> {

    /** A subclass gives these under one of their two names: equivalent or doEquivalent, hash or doHash. */
    public boolean equivalent(T a, T b) {
        return doEquivalent(a, b);
    }

    public int hash(T t) {
        return doHash(t);
    }

    protected boolean doEquivalent(T a, T b) {
        return equivalent(a, b);
    }

    protected int doHash(T t) {
        return hash(t);
    }
}
