/*
 * Presents an existing Iterator as a Traversable. iterator() hands back the same instance every
 * time, so it can be walked only once.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;

public final class IteratorIterable implements Traversable<Object> {

final Iterator source;

public IteratorIterable(Iterator it) {
    this.source = it;
}

@Override
public final Iterator<Object> iterator() {
    return this.source;
}
}
