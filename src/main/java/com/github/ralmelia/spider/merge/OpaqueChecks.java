/*
 * guard always returns 1 and marker always returns null.
 */
package com.github.ralmelia.spider.merge;

public class OpaqueChecks {
    public static int guard() {
        return 1;
    }

    public static Object marker() {
        return null;
    }
}
