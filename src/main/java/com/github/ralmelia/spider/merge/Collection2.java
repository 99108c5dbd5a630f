/*
 * No method stores anything: add(Object) returns false, get and both toArray forms return null,
 * and add(Element) does nothing.
 */
package com.github.ralmelia.spider.merge;

public class Collection2 {
    public void add(Element element) {
    }

    public boolean add(Object value) {
        return false;
    }

    public Object get(Object value) {
        return null;
    }

    public Object[] toArray() {
        return null;
    }

    public Object[] toArray(Object[] objects) {
        return null;
    }
}
