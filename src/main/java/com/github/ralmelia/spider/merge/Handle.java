/*
 * merge ignores both of its handles and always returns null.
 */
package com.github.ralmelia.spider.merge;

public class Handle {
    public static Handle merge(Handle handle1, Handle handle2) {
        return null;
    }
}
