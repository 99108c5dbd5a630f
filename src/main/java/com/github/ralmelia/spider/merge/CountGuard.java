/*
 * Both methods return the constant 0 and touch no state.
 */
package com.github.ralmelia.spider.merge;

public class CountGuard {
    public static int check() {
        return 0;
    }

    public static int state() {
        return 0;
    }
}
