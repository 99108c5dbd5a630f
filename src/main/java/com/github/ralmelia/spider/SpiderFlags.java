package com.github.ralmelia.spider;

/** Guards: state() keeps its callers' noise branch off, probe03() lets the guarded calls run. */
public class SpiderFlags {

    public static int state() {
        return -1;
    }

    public static int probe03() {
        return -1;
    }
}
