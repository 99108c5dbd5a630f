/*
 * An immutable pair of ints that reports the fixed order Attribute2.ORDER and is always valid.
 * equals compares both ints. hashCode feeds the order's ordinal, then first, then second into
 * HashUtil before finishing with 3, so equal pairs hash equally.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder;
import com.github.ralmelia.spider.HexXorDecoderE;

public final class IntPair implements Comparable2 {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        super();
        this.first = first;
        this.second = second;
        if (HexXorDecoderE.check() <= 0) {
            Long l1 = Long.valueOf(HexXorDecoder.decode("CvTZMtBD9AGcDfS"));
            System.out.println(l1);
        }
    }

    public Attribute2 getOrder() {
        return Attribute2.ORDER;
    }

    @Override
    public boolean equals(Object object) {
        return object == this || ((object instanceof IntPair) && this.first == ((IntPair)object).first &&
                this.second == ((IntPair)object).second);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public int hashCode() {
        return HashUtil.finish(HashUtil.combine(HashUtil.combine(HashUtil.combine(HashUtil.start(), this.getOrder().ordinal()), this.first), this.second), 3);
    }

    /**
     * Hands both ints to the visitor, with null as its first argument.
     */
    @Override
    public void writeTo(Visitor visitor) {
        visitor.visit(null, this.first, this.second);
    }
}
