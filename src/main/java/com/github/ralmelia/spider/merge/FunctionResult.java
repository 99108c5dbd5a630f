package com.github.ralmelia.spider.merge;

/**
 * The value of an XPath function; a special one stands for no value at all.
 */
public class FunctionResult {
    public final Object value;
    private boolean special;

    private FunctionResult(Object value) {
        this.value = value;
    }

    public static FunctionResult create(Object value) {
        return new FunctionResult(value);
    }

    public FunctionResult markSpecial() {
        special = true;
        return this;
    }
}
