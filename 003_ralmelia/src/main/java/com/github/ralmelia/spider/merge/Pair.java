/*
 * Holds two final references, is Serializable, and compares its members with NullSafeEquivalence,
 * so either member may be null. hashCode mixes both members with HashUtil, and toString fills a
 * decoded two-argument pattern with first and then second.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.BytesXorDecoder;
import com.github.ralmelia.spider.ShortTableDecoder;

import java.io.Serializable;

public class Pair<A, B> implements Serializable {
    /**
     * Public and final, so callers read the members directly. The pair never replaces them, though
     * the objects they point to can still change.
     */
    public final A first;
    public final B second;
    private static final short[] codes = {2120, 2117, 2067, 2124, 2112, 2117, 2067, 2121};

    public Pair(final A first, final B second) {
        this.first = first;
        this.second = second;
        if (XorStringDecoder.check() >= 0) {
            double val = Double.parseDouble(BytesXorDecoder.decodeString("gae8VCQfVZLPSlXoJfr"));
            System.out.println(val);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Pair)) {
            return false;
        }
        final Pair that = (Pair) obj;
        // Pairs with different type arguments can be equal, since the check uses the raw Pair type
        // and compares only the members.
        return NullSafeEquivalence.INSTANCE.equivalent(this.first, that.first) && NullSafeEquivalence.INSTANCE.equivalent(this.second, that.second);
    }

    @Override
    public int hashCode() {
        int hash = HashUtil.seed();
        hash = HashUtil.combine(hash, this.first);
        hash = HashUtil.combine(hash, this.second);
        return HashUtil.finish(hash, 2);
    }

    @Override
    public String toString() {
        final Object first = this.first;
        final Object second = this.second;
        short[] dc = Pair.codes;
        String appId = ShortTableDecoder.decode(dc, 0x1ac9c3 ^ IntConstantTable.lookup("\u06e8\u06e7\u06e2"), 0x1aa70e ^ IntConstantTable.lookup("\u06df\u06df\u06e6"),
                0x1ab2e7 ^ IntConstantTable.lookup("\u06e4\u06e5\u06e8"));
        return String.format(appId, first, second);
    }
}
