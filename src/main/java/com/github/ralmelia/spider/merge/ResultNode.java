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

    /** The result as a page element: an element as it is, another value as an element's text. */
    HtmlElement element() {
        if (value instanceof HtmlElement) {
            return (HtmlElement) value;
        }
        HtmlElement holder = new HtmlElement("");
        holder.setText(toString());
        return holder;
    }

    @Override
    public String toString() {
        return value instanceof Container ? ((Container) value).text() : String.valueOf(value);
    }
}
