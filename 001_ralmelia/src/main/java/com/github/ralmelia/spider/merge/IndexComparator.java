/*
 * Accepts a node whose element index is greater than the stored index, and ignores root. With
 * index 2, elements at 3 and beyond match.
 */
package com.github.ralmelia.spider.merge;

public final class IndexComparator extends IndexedComparator {
public IndexComparator(int index) {
    super(index);
}

@Override
public final boolean isAfter(HtmlElement root, HtmlElement node) {
    return node.elementIndex() > this.index;
}

@Override
public final String toString() {
    return String.format(EncodedTableDecoder.decode(""), new Object[]{Integer.valueOf(this.index)});
}
}
