package com.github.ralmelia.spider.merge;

/**
 * The shape of a value: how many of what it repeats. Its hash is computed once, by the subclass.
 */
public abstract class Shape {
    public static final RepeatedType EMPTY = new RepeatedType(null, Integer.MAX_VALUE);
    protected final int cachedHash;

    protected Shape(int cachedHash) {
        this.cachedHash = cachedHash;
    }

    public abstract Shape getChild(int index);

    public abstract int getRepeat(int index);

    public abstract int arity();

    @Override
    public int hashCode() {
        return cachedHash;
    }
}
