/*
 * Operand that holds one int and, when applied, writes it to an Output with writeInt. It reports
 * itself as not enabled and as Kind.VALUE, formats itself through a decoded pattern, and compares
 * and hashes by the stored value.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder1;
import com.github.ralmelia.spider.BytesXorDecoder;

public final class IntCommand implements Operand {
    private static final short[] codes = {2378, 2369, 2376, 2375, 2375, 2380, 2373, 2305, 2316, 2381, 2304};
    private final int value;

    public IntCommand(final int value) {
        this.value = value;
        if (BytesXorDecoder.check() >= 0) {
            Float val = Float.valueOf(NameDecoder.decodeString("7JKjbQFJdFl3Uzji8VLb4exvONmPH"));
            System.out.println(val);
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void apply(final Output cb) {
        cb.writeInt(this.value);
    }

    public Kind getMode() {
        return Kind.VALUE;
    }

    @Override
    public String toString() {
        final int value = this.value;
        short[] dc = IntCommand.codes;
        String appId2 = HexXorDecoder1.decode(dc, 0x1ac18b ^ IntConstantTable.lookup("\u06e6\u06e1\u06e6"), 0x1ac26a ^ IntConstantTable.lookup("\u06e6\u06e8\u06e3"),
                0x1aae17 ^ IntConstantTable.lookup("\u06df\u06e1\u06e0"));
        // The decoded pattern receives the value as its only format argument.
        return String.format(appId2, value);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntCommand)) {
            return false;
        }
        final IntCommand a = (IntCommand) o;
        // Equality looks only at value. This agrees with hashCode because the mode part of the
        // hash is the same constant for every instance of this final class.
        return this.value == a.value;
    }

    @Override
    public int hashCode() {
        int hash = HashUtil.seed();
        hash = HashUtil.combine(hash, this.getMode().ordinal());
        hash = HashUtil.combine(hash, this.value);
        return HashUtil.finish(hash, 2);
    }
}
