/*
 * Static helpers over key groups and index bitsets. They check that every key's owner is final,
 * bucket key indices into one BitSet per key, and find a first index shared by all buckets. Other
 * helpers register a class under a derived key, decrement with a zero guard, and copy prefixes of
 * a fixed index table.
 */
package com.github.ralmelia.spider.merge;

import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class GroupingUtils{
    public static final int[] DEFAULT_INDICES = {1, 2, 3, 4, 5, 6};

    /**
     * An empty group returns true, because no key is found to fail the test.
     */
    public static boolean isAllCompatible(KeyGroup group) {
        for (Iterator it = group.iterator(); it.hasNext();) {
            Key key = (Key) it.next();
            if (!((Object) key.owner instanceof FinalOwner)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keys that the map treats as equal share one BitSet, so the result holds one set of index
     * bits per distinct key.
     */
    public static Collection groupByKey(KeyGroup group) {
        KeyedMap map = new KeyHashMap();
        for (Iterator it = group.iterator(); it.hasNext();) {
            Key key = (Key) it.next();
            BitSet bitSet = (BitSet) map.get(key);
            if (bitSet == null) {
                bitSet = new BitSet();
                map.put(key, bitSet);
            }
            bitSet.set(key.index);
        }
        return map.values();
    }

    /**
     * Returns the shared first index if every set starts at the same bit, otherwise 0. For
     * example, {2,5} and {2} give 2, while {2} and {3} give 0. An empty collection gives -1. An
     * empty BitSet item makes set(-1) throw IndexOutOfBoundsException.
     */
    public static int uniqueIndex(Collection list) {
        BitSet bitSet = new BitSet();
        for (BitSet item : (Collection<BitSet>) list) {
            bitSet.set(item.nextSetBit(0));
            if (bitSet.cardinality() > 1) {
                return 0;
            }
        }
        return bitSet.nextSetBit(0);
    }

    public static void registerClass(byte[] bArr, byte[] bArr2, HashMap hashMap, Class cls) {
        hashMap.put(ViewUtil.keyOf(ByteDecoder.decode(bArr, bArr2)), cls);
    }

    /**
     * Zero is rejected by throw null, which raises a NullPointerException.
     */
    public static int decrementChecked(int i) {
        if (i != 0) {
            return i - 1;
        }
        throw null;
    }

    /**
     * i must be from 0 to 6, and 3 gives {1,2,3}. A larger value makes arraycopy throw.
     */
    public static int[] prefixOf(int i) {
        int[] iArr = new int[i];
        System.arraycopy(DEFAULT_INDICES, 0, iArr, 0, i);
        return iArr;
    }
}
