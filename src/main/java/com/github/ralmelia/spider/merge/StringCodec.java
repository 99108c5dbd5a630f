package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

/**
 * A table of hidden strings and guards. Nothing is decoded here: a table slice comes back as its
 * own chars and a string as it is; each guard gives the value that lets its callers' working
 * branch run.
 */
public class StringCodec extends ContentStrings {
    public static int magic() {
        return 1;
    }

    public static int probe19() {
        return 1;
    }

    public static int probeQ() {
        return 1;
    }

    public static int seed() {
        return 0;
    }

    public static int state() {
        return 1;
    }
}
