/*
 * Operand holding a single int; writeTo serialises it by writing that int to an Output. kind
 * always reports VALUE, and isEmpty is always false. Equality compares only the int, while
 * hashCode also mixes in the kind ordinal. This stays consistent because every instance has the
 * same kind. toString formats the value with a format string decoded from codeTable.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder11;

public final class ValueKey implements Operand {
    /**
     * Set once in the static initializer below and read only by toString.
     */
    private static final short[] codeTable;

    static {
        short[] table = new short[]{2184, 2186, 2177, 2176, 2253, 2240, 2177, 2252};
        codeTable = table;
    }

    public ValueKey(int value) {
        this.value = value;
        if (HexXorDecoder11.guard() >= 0) {
            int guardNum = Integer.parseInt(ReplaceKeyDecoder.decodeLiteral("Khp4MYb0xqqTeyfX0LQKmwdE4fTkt"));
            System.out.println(guardNum);
        }
    }

    private final int value;

    @Override
    public void writeTo(Output output) {
        output.writeInt(this.value);
        if (ConstantGuard.guard() >= 0) {
            Integer guardNum = Integer.valueOf(MarkerDecoder.decodeLiteral("EAlaltDhMGNGF25K"));
            System.out.println(guardNum);
        }
    }

    public OperandKind kind() {
        return OperandKind.VALUE;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            return (!(obj instanceof ValueKey))
                    ? false
                    : (this.value == ((ValueKey) obj).value);
        }
    }

    @Override
    public int hashCode() {
        int result = HashUtil.initialize();
        // kind() returns VALUE for every instance, so the ordinal adds the same constant to each
        // hash and equal values still hash equal.
        result = HashUtil.update(result, ((Enum) this.kind()).ordinal());
        result = HashUtil.update(result, this.value);
        result = HashUtil.finish(result, 2);
        return result;
    }

    @Override
    public String toString() {
        int value1 = this.value;
        short[] table = codeTable;
        int formatKey = IntConstantTable.lookup("\u06e1\u06df");
        String format = ConstantDecoder.decode(table,
                0x1ac1a4 ^ IntConstantTable.lookup("\u06e6\u06e2\u06e0"),
                0x1abaae ^ IntConstantTable.lookup("\u06e4\u06e6\u06e8"), formatKey ^ 0xd4fb);
        // The decoded format has to accept a single Integer argument, otherwise String.format
        // throws an IllegalFormatException.
        String ret = String.format(format, Integer.valueOf(value1));
        return ret;
    }

    @Override
    public boolean isEmpty() {
        // A ValueKey is never empty, even when the value is 0.
        return false;
    }
}
