package com.github.ralmelia.spider.merge;

/**
 * The outcome of a step: the value it gave, if any.
 */
public class Result {
    private final Object value;

    public Result(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public boolean isOk() {
        return value != null;
    }
}
