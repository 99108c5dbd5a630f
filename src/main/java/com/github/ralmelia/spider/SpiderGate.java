/*
 * Two static guards with fixed results: magic gives 1, probe11 gives -1.
 */
package com.github.ralmelia.spider;

public class SpiderGate {
    public static int magic() {
        return 1;
    }

    public static int probe11() {
        return -1;
    }
}
