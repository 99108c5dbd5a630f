package com.github.ralmelia.spider.merge;

public final class IndexComparator extends IndexedComparator {
public IndexComparator(int i) {
    super(i);
}

@Override
public final boolean isAfter(HtmlElement element, HtmlElement element2) {
    return element2.elementIndex() > this.index;
}

@Override
public final String toString() {
    return String.format(EncodedTableDecoder.decode(""), new Object[]{Integer.valueOf(this.index)});
}
}
