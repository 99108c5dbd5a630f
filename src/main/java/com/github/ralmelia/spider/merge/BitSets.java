/*
 * Sets one bit for each item's int value. Items must be Numbers, and an equal value given again
 * sets the same bit. A negative value throws.
 */
package com.github.ralmelia.spider.merge;

import java.util.BitSet;
import java.util.Collection;

public class BitSets {
    public static BitSet of(Collection collection) {
        BitSet set = new BitSet();

        for (Object item : collection) {
            set.set(((Number) item).intValue());
        }

        return set;
    }
}
