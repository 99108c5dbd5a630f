/*
 * An ArrayList of elements with ArrayList's three constructors: empty, sized, or copied from a
 * collection.
 */
package com.github.ralmelia.spider.merge.decoding;

import java.util.ArrayList;
import java.util.Collection;

public class Elements extends ArrayList<Element2> {
    public Elements() {
    }

    public Elements(int initialCapacity) {
        super(initialCapacity);
    }

    public Elements(Collection<Element2> elements) {
        super(elements);
    }
}
