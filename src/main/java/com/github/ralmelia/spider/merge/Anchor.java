/*
 * An abstract type with a public index and kind; subclasses attach events, handles and tokens, and
 * release.
 */
package com.github.ralmelia.spider.merge;

public abstract class Anchor {
    public int index;
    public NodeKind kind;
    public abstract void attach(Event event);
    public abstract void attach(Handle2 handle2);
    public abstract void attach(Token token);
    public abstract int index();
    public abstract void release();
}
