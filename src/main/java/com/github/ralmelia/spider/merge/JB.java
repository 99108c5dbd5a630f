package com.github.ralmelia.spider.merge;

import java.util.BitSet;

/**
 * A set of characters that may stand in a URL part unencoded.
 */
public class JB {
    private final BitSet safe = new BitSet(256);

    public static JB z(CharSequence chars) {
        JB codec = new JB();
        for (int i = 0; i < chars.length(); i++) {
            codec.safe.set(chars.charAt(i));
        }
        return codec;
    }

    public static JB io(JB codec) {
        JB copy = new JB();
        copy.safe.or(codec.safe);
        return copy;
    }

    /** A new set holding this one's characters and the other's. */
    public JB fG(JB other) {
        return io(this).SU(other);
    }

    /** Adds the other's characters to this set. */
    public JB SU(JB other) {
        safe.or(other.safe);
        return this;
    }

    /** Takes a character out of this set. */
    public JB BH(char c) {
        safe.clear(c);
        return this;
    }
}
