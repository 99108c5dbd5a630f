/*
 * An abstract holder of a public, mutable Container field.
 */
package com.github.ralmelia.spider.merge;

public abstract class Holder2 {
    public Container container;
}
