package com.github.ralmelia.spider.merge;

/** The value of an expression: a text, a number or a list of elements. */
public class CollectedResult {

    private final Object value;

    private CollectedResult(Object value) {
        this.value = value;
    }

    public static CollectedResult of(Object value) {
        return new CollectedResult(value);
    }

    public static CollectedResult create(BeanList beans) {
        return new CollectedResult(beans);
    }

    public String asString() {
        return value == null ? null : String.valueOf(value).trim();
    }

    public Number asNumber() {
        return value instanceof Number ? (Number) value : Double.valueOf(asString());
    }
}
