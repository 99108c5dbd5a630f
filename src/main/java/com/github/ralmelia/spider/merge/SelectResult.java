/*
 * Wraps one untyped value and pairs each isX test with an asX view; most as methods cast without
 * checking, so callers test first. NodeSet is checked before List, so a NodeSet that is also a
 * List never counts as a string list.
 */
package com.github.ralmelia.spider.merge;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A value that an XPath expression gives: page nodes, texts, a text, a number, a truth or a date.
 */
public class SelectResult {
    private final Object value;

    private SelectResult(Object value) {
        this.value = value;
    }

    public static SelectResult create(Object value) {
        return new SelectResult(value);
    }

    public static SelectResult of(Object value) {
        return create(value);
    }

    public boolean isNodes() {
        return value instanceof NodeSet;
    }

    public NodeSet asNodes() {
        // Throws ClassCastException when the value is not a NodeSet.
        return (NodeSet) value;
    }

    public boolean isStringList() {
        return value instanceof List && !isNodes();
    }

    @SuppressWarnings("unchecked")
    public List<String> asStringList() {
        return (List<String>) value;
    }

    public List<?> asList() {
        // A value that is not a list, null included, becomes a one-element list.
        return value instanceof List ? (List<?>) value : Collections.singletonList(value);
    }

    public boolean isString() {
        return value instanceof String;
    }

    public String asString() {
        // Null gives an empty string; any other value gives its String.valueOf text.
        return value == null ? "" : String.valueOf(value);
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public boolean asBoolean() {
        // Only Boolean.TRUE gives true; the string "true" or null gives false.
        return Boolean.TRUE.equals(value);
    }

    public boolean isNumber() {
        return value instanceof Number;
    }

    public double asNumber() {
        // Throws NullPointerException on null and ClassCastException on a value that is not a
        // number.
        return ((Number) value).doubleValue();
    }

    public boolean isDate() {
        return value instanceof Date;
    }

    public Date asDate() {
        return (Date) value;
    }
}
