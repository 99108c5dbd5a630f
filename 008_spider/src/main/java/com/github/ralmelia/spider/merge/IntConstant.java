/*
 * Immutable integer Matcher constant: it reports kind INT, writes its value to an Output visitor,
 * never matches, and equals another IntConstant exactly when the two values are equal.
 */
package com.github.ralmelia.spider.merge;

public final class IntConstant implements Matcher {
    private final int value;

    public IntConstant(int value) {
        this.value = value;
    }

    public Kind getKind() {
        return Kind.INT;
    }

    @Override
    public void visit(Output visitor) {
        visitor.writeInt(this.value);
    }

    @Override
    public boolean isMatch() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IntConstant)) {
            return false;
        }
        if (this.value == ((IntConstant) o).value) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built only from the fixed kind ordinal and the value, the same data that equals
        // compares.
        int hash = HashUtil.combine(HashUtil.seed(), getKind().ordinal());
        int value = this.value;
        return HashUtil.finish(HashUtil.combine(hash, value), 2);
    }

    @Override
    public String toString() {
        int i = this.value;
        // The value is boxed and passed as the single format argument.
        return String.format(StringDecoder.decode(""), new Object[]{Integer.valueOf(i)});
    }
}
