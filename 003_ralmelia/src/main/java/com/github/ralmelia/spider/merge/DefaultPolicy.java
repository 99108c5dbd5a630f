/*
 * A stateless singleton Operand whose apply simply delegates to Output.applyDefault and which
 * reports Kind.DEFAULT as its mode. Because the constructor is private, INSTANCE is the only
 * instance, so equality by identity is enough; hashCode is built from the mode's ordinal. toString
 * decodes a short label from its own four-entry table.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ThresholdGate;
import com.github.ralmelia.spider.ScrambleDecoder;
import com.github.ralmelia.spider.SeedDecoder;
import com.github.ralmelia.spider.XorByteDecoder;

public final class DefaultPolicy implements Operand {
    public static final DefaultPolicy INSTANCE = new DefaultPolicy();

    private DefaultPolicy() {
        super();
        if (ThresholdGate.level() >= 0) System.out.println(Long.parseLong(PaddingDecoder.decodeString("JLd0qCDIezo5xJQMaaHhFnbv")));
    }

    @Override
    public boolean isStateful() {
        return false;
    }

    @Override
    public void apply(Output output) {
        output.applyDefault();
        if (SeedDecoder.level() <= 0) System.out.println(Integer.parseInt(ScrambleDecoder.decodeString("O9oHKcMbR88bh3rMc8p6O")));
    }

    public Kind getMode() {
        return Kind.DEFAULT;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity comparison suffices because the private constructor allows only INSTANCE to
        // exist.
        return obj == this;
    }

    @Override
    public int hashCode() {
        // The mode never changes, so the hash is the same value on every call, which agrees with
        // identity equality.
        int hashCode = HashUtil.seed();
        hashCode = HashUtil.mix(hashCode, getMode().ordinal());
        return HashUtil.finish(hashCode, 1);
    }

    @Override
    public String toString() {
        int key = IntConstantTable.decodeInt("\u06e6\u06e0\u06e5");
        // The label is decoded from the four-entry table below, using a key and two integers each
        // derived by xoring a literal with a table value.
        return XorByteDecoder.decodeString(DefaultPolicy.encoded, 0x1ac623 ^ IntConstantTable.decodeInt("\u06e7\u06e8\u06e4"),
                0xdc86 ^ IntConstantTable.decodeInt("\u06e4\u06e6"), key ^ 0x1ac326);
    }

    private static final short[] encoded = new short[] {
            544, 546, 575, 552,
    };
}
