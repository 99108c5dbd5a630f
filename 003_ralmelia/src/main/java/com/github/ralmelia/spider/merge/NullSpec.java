/*
 * A singleton Spec for the NULL kind. It reports itself as undefined, sends visitors to visitNull,
 * and is equal only to itself.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder7;
import com.github.ralmelia.parser.ShortXorDecoder;

public final class NullSpec implements Spec {
    private static final short[] encodedChars = {458, 456, 469, 450};
    /**
     * This is the only instance, because the constructor is private. That is why the identity test
     * in equals is enough.
     */
    public static final NullSpec INSTANCE = new NullSpec();

    private NullSpec() {
        if (GuardProbe.state() <= 0) {
            Integer decode = Integer.decode(HexXorDecoder7.decodeText("Uy5M"));
            System.out.println(decode);
        }
    }

    public Attribute2 kind() {
        return Attribute2.NULL;
    }

    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    @Override
    public boolean isDefined() {
        return false;
    }

    @Override
    public int hashCode() {
        // The hash depends only on the ordinal of the NULL kind: it mixes it into the seed and
        // finishes with count 1. It is therefore constant, which agrees with identity equality.
        return HashUtil.finish(HashUtil.mix(HashUtil.seed(), this.kind().ordinal()), 1);
    }

    @Override
    public void accept(Visitor ks) {
        ks.visitNull();
    }

    @Override
    public String toString() {
        return ShortXorDecoder.decode(encodedChars, 0x1aba06 ^ IntConstantTable.lookup("\u06e4\u06e1\u06e3"),
                0xdbe7 ^ IntConstantTable.lookup("\u06df\u06e2"), (0x747 ^ IntConstantTable.lookup("\u06e0")));
    }

}
