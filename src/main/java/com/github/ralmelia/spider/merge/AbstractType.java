package com.github.ralmelia.spider.merge;

/**
 * A type known by its number.
 */
public abstract class AbstractType {
    public abstract int typeId();
}
