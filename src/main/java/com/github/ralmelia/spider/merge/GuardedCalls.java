/*
 * Six static int probes, each of which returns a fixed constant: probeI returns 0, and the other
 * five return 1.
 */
package com.github.ralmelia.spider.merge;

public class GuardedCalls {
    public static int check() {
        return 1;
    }

    public static int getLevelP() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static int probe20() {
        return 1;
    }

    public static int probeI() {
        return 0;
    }

    public static int state() {
        return 1;
    }
}
