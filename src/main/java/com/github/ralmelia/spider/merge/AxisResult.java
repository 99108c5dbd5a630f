package com.github.ralmelia.spider.merge;

/**
 * The nodes that an axis reaches; an attribute result stands for the attributes of the nodes.
 */
public class AxisResult {
    public final Object value;
    private boolean attribute;

    private AxisResult(Object value) {
        this.value = value;
    }

    public static AxisResult create(Object value) {
        return new AxisResult(value);
    }

    public AxisResult asAttribute() {
        attribute = true;
        return this;
    }
}
