/*
 * Collector holds no state; add, items and iterator return null, isEmpty returns false, size
 * returns 0, and merge does nothing.
 */
package com.github.ralmelia.spider.merge;

import java.util.Iterator;
import java.util.List;

public class Collector {
    public Collector add(String text1, String text2) {
        return null;
    }

    public boolean isEmpty() {
        return false;
    }

    public List items() {
        return null;
    }

    public Iterator iterator() {
        return null;
    }

    public void merge(Collector collector) {
    }

    public int size() {
        return 0;
    }
}
