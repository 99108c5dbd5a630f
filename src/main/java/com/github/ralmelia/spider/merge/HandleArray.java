/*
 * An abstract holder of a public, mutable array of Handle values.
 */
package com.github.ralmelia.spider.merge;

public abstract class HandleArray {
    public Handle[] handles;
}
