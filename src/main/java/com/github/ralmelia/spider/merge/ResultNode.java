package com.github.ralmelia.spider.merge;

/** One result of a query: an element, a text, a number, a truth value or a date. */
public class ResultNode {

    private final Object value;

    private ResultNode(Object value) {
        this.value = value;
    }

    public static ResultNode create(Object value) {
        return new ResultNode(value);
    }

    @Override
    public String toString() {
        return value instanceof Container ? ((Container) value).text() : String.valueOf(value);
    }
}
