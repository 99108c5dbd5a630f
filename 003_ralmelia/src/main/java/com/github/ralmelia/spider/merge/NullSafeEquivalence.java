package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder6;

/**
 * Equivalence that accepts null: two nulls are equivalent, null never matches a non-null value,
 * and otherwise a.equals(b) decides.
 */
public final class NullSafeEquivalence extends Equivalence<Object> {
    public static final NullSafeEquivalence INSTANCE = new NullSafeEquivalence();

    public NullSafeEquivalence() {
        if (HexXorDecoder6.guard() >= 0) {
            Float guardNum = Float.valueOf(PrefixDecoder.decodeLiteral("eFyc0dvjxtq"));
            System.out.println(guardNum);
        }
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        return (a == null)
                ? (b == null)
                : a.equals(b);
    }

    @Override
    public int hash(Object o) {
        // Null hashes to 0, which stays consistent with equivalent treating all nulls alike.
        return (o == null)
                ? 0
                : o.hashCode();
    }
}
