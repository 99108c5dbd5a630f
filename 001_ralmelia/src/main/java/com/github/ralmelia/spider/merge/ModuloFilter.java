/*
 * Base predicate that matches when a subclass-computed value equals offset plus a non-negative
 * multiple of modulus. Subclasses supply computeValue and the label that toString uses.
 */
package com.github.ralmelia.spider.merge;

public abstract class ModuloFilter extends Predicate {
    protected final int modulus;
    protected final int offset;

    protected abstract int computeValue(HtmlElement node);

    protected abstract String getLabel();

    public ModuloFilter(int modulus, int offset) {
        this.modulus = modulus;
        this.offset = offset;
    }

    @Override
    public final boolean matches(HtmlElement root, HtmlElement node) {
        HtmlElement parent = node.parent();
        // Nodes with no parent, or whose parent is an HtmlDocument, never match.
        if (parent != null && !(parent instanceof HtmlDocument)) {
            int value = computeValue(node);
            // A modulus of 0 means the value must equal offset exactly, which also avoids dividing
            // by zero.
            if (modulus == 0) {
                return value == offset;
            }
            int diff = value - offset;
            // diff and modulus must share a sign and divide evenly. With modulus 2 and offset 1,
            // values 1, 3 and 5 match but -1 does not. With modulus -1 and offset 3, any value of
            // 3 or below matches.
            return (diff * modulus >= 0) && (diff % modulus == 0);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Offset alone is shown when modulus is 0, modulus alone when offset is 0, and both
        // otherwise.
        String fmt;
        String lbl;
        if (modulus == 0) {
            Object[] args = new Object[2];
            lbl = getLabel();
            args[0] = lbl;
            args[1] = offset;
            fmt = String.format(EncodedTableDecoder.decode("695C1F4E733E7A"), args);
        } else if (offset == 0) {
            Object[] args = new Object[2];
            lbl = getLabel();
            args[0] = lbl;
            args[1] = modulus;
            fmt = String.format(EncodedTableDecoder.decode("695C1F4E733E3D50"), args);
        } else {
            Object[] args = new Object[3];
            lbl = getLabel();
            args[0] = lbl;
            args[1] = modulus;
            args[2] = offset;
            fmt = String.format(EncodedTableDecoder.decode("695C1F4E733E3D5C47027F"), args);
        }

        return fmt;
    }
}
