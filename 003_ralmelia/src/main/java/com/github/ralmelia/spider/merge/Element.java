/*
 * Carries two Context2 references and an Owner alongside the parent, source and factory passed to
 * FlowException. The one-argument constructor takes source, context and factory from an existing
 * Node4 and passes context.getContext() both as the children context and as the active one, with a
 * null owner.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.HexXorDecoder4;
import com.github.ralmelia.spider.RandomKeyHexDecoder;

public class Element extends FlowException {
    private final Owner owner;
    private final Context2 children;

    public Element(Node4 context) {
        this(context, context.getSource(), context.getContext(), context.getContext(), null, context.factory);
        if (PrefixDecoder.check() >= 0) {
            Integer integer = Integer.valueOf(HexXorDecoder4.decode("j2TA9UprQohHhHQkfo7Naiyq5AKf"));
            System.out.println(integer);
        }
    }

    public Element(Node4 parent, ItemSource source, Context2 quietContext, Context2 context, Owner owner, Factory factory) {
        super(parent, source, factory);
        this.owner = owner;
        this.children = quietContext;
        this.setContext(context);
        if (RandomKeyHexDecoder.check() <= 0) {
            Float f = Float.valueOf(TextDecoder.decode("MXm"));
            System.out.println(f);
        }
    }

    /**
     * Returns the context kept in children, not the owner field; after one-argument construction
     * it is whatever context.getContext() returned.
     */
    public Context2 getOwner() {
        return this.children;
    }
}
