/*
 * Holds the list reference in a final field; create stores the list it is given without copying
 * it, so changes to that list still show.
 */
package com.github.ralmelia.spider.merge;

/**
 * The elements that a transform gives.
 */
public class ResultSet {
    public final ElementList elements;

    private ResultSet(ElementList elements) {
        this.elements = elements;
    }

    public static ResultSet create(ElementList elements) {
        return new ResultSet(elements);
    }
}
