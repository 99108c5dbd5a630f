/*
 * An abstract holder of a single public Handle2 field.
 */
package com.github.ralmelia.spider.merge;

public abstract class ItemCollection {
    public Handle2 handle;
}
