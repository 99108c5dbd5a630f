/*
 * An abstract setter over a public Flag field, with compare and set operations.
 */
package com.github.ralmelia.spider.merge;

public abstract class FlagSetter {
    public Flag flag;
    public abstract boolean sameAs(FlagSetter flagSetter);
    public abstract void set(boolean flag);
}
