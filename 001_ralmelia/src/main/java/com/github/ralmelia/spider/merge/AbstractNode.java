/*
 * Base for tree nodes that each hold a required Owner in context. Subclasses supply a kind number
 * and answer position comparisons through equalsAt. isLeaf is true for LeafNode instances, and
 * getValue returns null unless a subclass overrides it.
 */
package com.github.ralmelia.spider.merge;

import java.util.Arrays;
import java.util.Collections;

public abstract class AbstractNode {

    public Owner context;

    public abstract boolean equalsAt(int i, int i2);

    /**
     * Subclasses may override this; PairRange returns true even though it is not a LeafNode.
     */
    public boolean isLeaf() {
        return this instanceof LeafNode;
    }

    public IntSet getValue() {
        return null;
    }

    public abstract int getKind();

    /**
     * A null owner throws NullPointerException before anything is assigned, so context is non-null
     * in every node that finishes construction.
     */
    protected AbstractNode(Owner owner) {
        if (owner != null) {
            this.context = owner;
            return;
        }
        throw new NullPointerException(EncodedTableDecoder.decode(""));
    }

    static {
        String[] strArr = new String[11];
        strArr[0] = EncodedTableDecoder.decode("");
        strArr[1] = EncodedTableDecoder.decode("");
        strArr[2] = EncodedTableDecoder.decode("");
        strArr[3] = EncodedTableDecoder.decode("");
        strArr[4] = EncodedTableDecoder.decode("");
        strArr[5] = EncodedTableDecoder.decode("");
        strArr[6] = EncodedTableDecoder.decode("");
        strArr[7] = EncodedTableDecoder.decode("");
        strArr[8] = EncodedTableDecoder.decode("");
        strArr[9] = EncodedTableDecoder.decode("");
        strArr[10] = EncodedTableDecoder.decode("");
        Collections.unmodifiableList(Arrays.asList(strArr));
        Collections.unmodifiableMap(new ClassIdMap());
    }
}
