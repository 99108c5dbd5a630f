/*
 * An immutable boolean wrapper with value equality: two Headers are equal exactly when their
 * enabled flags match, and one prints as true or false.
 */
package com.github.ralmelia.spider.merge;

public class Header {
    public final boolean enabled;

    public Header(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Header && ((Header) other).enabled == enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enabled);
    }

    @Override
    public String toString() {
        return String.valueOf(enabled);
    }
}
