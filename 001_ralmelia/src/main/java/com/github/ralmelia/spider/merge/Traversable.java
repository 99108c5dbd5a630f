/*
 * Generic interface for types that expose an Iterator over their elements.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;

public interface Traversable<T> {
    Iterator<T> iterator();
}
