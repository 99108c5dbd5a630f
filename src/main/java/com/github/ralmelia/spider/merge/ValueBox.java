/*
 * An abstract base holding one public, mutable Object value.
 */
package com.github.ralmelia.spider.merge;

public abstract class ValueBox {
    public Object value;
}
