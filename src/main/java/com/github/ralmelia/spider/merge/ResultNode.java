package com.github.ralmelia.spider.merge;

public class ResultNode {
    private final Object value;

    private ResultNode(Object value) {
        this.value = value;
    }

    public static ResultNode create(Object value) {
        return new ResultNode(value);
    }

    public boolean isElement() {
        return value instanceof HtmlElement;
    }

    public HtmlElement asElement() {
        return (HtmlElement) value;
    }

    public String asString() {
        return isElement() ? asElement().text() : String.valueOf(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
