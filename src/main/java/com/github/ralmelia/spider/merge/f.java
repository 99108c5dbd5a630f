package com.github.ralmelia.spider.merge;

/**
 * The base of the converters: v converts a value, io gives its plain text.
 */
public abstract class f<T> {

    protected abstract T v(Object value);

    protected String io(Object value) {
        return value == null ? null : value.toString();
    }
}
