/*
 * The current Unix time in whole seconds, truncated and cast to int.
 */
package com.github.ralmelia.spider.merge;

public class ClockSource {
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
