/*
 * An empty marker interface with no methods.
 */
package com.github.ralmelia.spider.merge;

public interface ProvidedValue {
}
