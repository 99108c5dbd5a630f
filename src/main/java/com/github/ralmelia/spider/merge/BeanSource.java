/*
 * Wraps jsoup elements as BeanSource objects so that relations between elements can be followed.
 * Each navigation call makes new wrappers, and gives null where jsoup finds no such element.
 */
package com.github.ralmelia.spider.merge;

import java.util.ArrayList;

import org.jsoup.nodes.Element;

/** An element of a page tree as the relations between elements see it. */
public class BeanSource extends Container {

    BeanSource(Element element) {
        super(element);
    }

    /**
     * Null in gives null out, so the parent of a root element and the next sibling of a last
     * element are null.
     */
    private static BeanSource bean(Element element) {
        return element == null ? null : new BeanSource(element);
    }

    /**
     * Makes one new wrapper for each element, in the order the elements are iterated.
     */
    private static BeanList beans(Iterable<Element> elements) {
        BeanList list = new BeanList();
        for (Element element : elements) {
            list.add(new BeanSource(element));
        }
        return list;
    }

    @Override
    public BeanSource parent() {
        return bean(element.parent());
    }

    @Override
    public BeanSource nextSibling() {
        return bean(element.nextElementSibling());
    }

    public BeanList allElements() {
        // jsoup's getAllElements puts this element first, ahead of its descendants.
        return beans(element.getAllElements());
    }

    /** This element and its siblings. */
    public ArrayList<BeanSource> siblingList() {
        Element parent = element.parent();
        // An element with no parent gives a list holding only itself. Otherwise all of the
        // parent's children come back in document order, with this element among them.
        return parent == null ? beans(java.util.Collections.singletonList(element)) : beans(parent.children());
    }
}
