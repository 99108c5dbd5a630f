package com.github.ralmelia.spider.merge;

import java.util.BitSet;

/**
 * A set of characters that may stand in a URL part unencoded.
 */
public class UrlCharSet {
    private final BitSet safe = new BitSet(256);

    public static UrlCharSet of(CharSequence chars) {
        UrlCharSet codec = new UrlCharSet();
        for (int i = 0; i < chars.length(); i++) {
            codec.safe.set(chars.charAt(i));
        }
        return codec;
    }

    public static UrlCharSet copyOf(UrlCharSet codec) {
        UrlCharSet copy = new UrlCharSet();
        copy.safe.or(codec.safe);
        return copy;
    }

    /** A new set holding this one's characters and the other's. */
    public UrlCharSet union(UrlCharSet other) {
        return copyOf(this).addAll(other);
    }

    /** Adds the other's characters to this set. */
    public UrlCharSet addAll(UrlCharSet other) {
        safe.or(other.safe);
        return this;
    }

    /** Takes a character out of this set. */
    public UrlCharSet remove(char c) {
        safe.clear(c);
        return this;
    }
}
