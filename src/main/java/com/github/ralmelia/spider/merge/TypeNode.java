package com.github.ralmelia.spider.merge;

/**
 * A chain of return indexes: each node holds the index at a position and the node within it.
 * EMPTY ends every chain.
 */
public abstract class TypeNode {
    public static final IndexedTypeNode EMPTY = new EndAnchor();

    private final int cachedHash;

    protected TypeNode(int cachedHash) {
        this.cachedHash = cachedHash;
    }

    public abstract int getIndex(int position);

    public abstract TypeNode getInner(int position);

    public abstract int size();

    public boolean matchesEmpty() {
        return this == EMPTY;
    }

    static int emptyHash() {
        return HashUtil.finish(HashUtil.initialize(1), 0);
    }

    static int hashOf(TypeNode inner, int index) {
        return HashUtil.finish(HashUtil.update(HashUtil.update(HashUtil.initialize(1), inner), index), 2);
    }

    @Override
    public int hashCode() {
        return cachedHash;
    }
}
