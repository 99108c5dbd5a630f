package com.github.ralmelia.spider.merge;

/**
 * The base of the converters: convert converts a value, asString gives its plain text.
 */
public abstract class ValueConverter<T> {

    protected abstract T convert(Object value);

    protected String asString(Object value) {
        return value == null ? null : value.toString();
    }
}
