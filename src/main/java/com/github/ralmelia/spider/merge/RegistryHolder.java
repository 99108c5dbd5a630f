/*
 * An abstract holder of a public, mutable Handle array.
 */
package com.github.ralmelia.spider.merge;

public abstract class RegistryHolder {
    public Handle[] handles;
}
