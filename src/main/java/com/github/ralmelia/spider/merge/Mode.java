/*
 * Two modes; all returns a new array of both, VALUE then DEFAULT.
 */
package com.github.ralmelia.spider.merge;

public enum Mode {
    VALUE, DEFAULT;

    public static Mode[] all() {
        return values();
    }
}
