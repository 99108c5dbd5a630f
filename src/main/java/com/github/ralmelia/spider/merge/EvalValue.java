package com.github.ralmelia.spider.merge;

/** A value that an XPath expression gives: elements, a text, a number, a date. */
public class EvalValue {
    private final Object value;

    public EvalValue(Object value) {
        this.value = value;
    }

    public static EvalValue of(Object value) {
        return new EvalValue(value);
    }

    public Object value() {
        return value;
    }

    public String asString() {
        if (value instanceof Element2) return ((Element2) value).text();
        if (value instanceof HtmlText) return ((HtmlText<?>) value).text();
        return String.valueOf(value);
    }
}
