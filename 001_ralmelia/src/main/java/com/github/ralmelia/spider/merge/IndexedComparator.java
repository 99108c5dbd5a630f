/*
 * Base predicate holding one integer index for subclasses to compare against.
 */
package com.github.ralmelia.spider.merge;

public abstract class IndexedComparator extends Predicate {

int index;

public IndexedComparator(int i) {
    this.index = i;
}
}
