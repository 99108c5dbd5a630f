/*
 * Base for copiers that hold an Alphabet and a CharSet and produce deep copies of Node trees;
 * subclasses supply reset, and all of them share one Cache whose limit is raised to
 * Integer.MAX_VALUE when the class loads.
 */
package com.github.ralmelia.spider.merge;

import java.util.IdentityHashMap;
import java.util.UUID;

/**
 * Base copier class
 */
public abstract class AbstractCopier {
    @Deprecated
    public static final int VERSION = AlphabetBuilder.CURRENT_VERSION;
    @Deprecated
    public static final UUID ROOT_ID = AlphabetBuilder.CURRENT_ID;
    public static final Cache SHARED = new Cache(new Loader());
    public final Alphabet alphabet;
    protected final CharSet charSet;

    public AbstractCopier(Alphabet alphabet, CharSet charSet) {
        this.alphabet = alphabet;
        this.charSet = charSet;
    }

    static {
        SHARED.limit = Integer.MAX_VALUE;
    }

    public abstract void reset();

    public Node copy(Node node) {
        // With no charSet the input node itself is returned, not a copy.
        if (charSet == null) {
            return node;
        }
        // Locking on the charSet makes copies sharing one charSet run one at a time, and a fresh
        // IdentityHashMap per call keeps no identity state between calls.
        synchronized (charSet) {
            IdentityHashMap<Node, Node> identityHashMap = new IdentityHashMap<>();
            return Node.deepCopy(node, charSet, identityHashMap);
        }
    }
}
