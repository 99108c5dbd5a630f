/*
 * A guard whose state method returns -1 on every call.
 */
package com.github.ralmelia.spider.merge;

public class SearchGuard {
    public static int state() {
        return -1;
    }
}
