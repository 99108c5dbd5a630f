/*
 * An abstract wrapper around a single public ItemHolder field.
 */
package com.github.ralmelia.spider.merge;

public abstract class ItemWrapper {
    public ItemHolder item;
}
