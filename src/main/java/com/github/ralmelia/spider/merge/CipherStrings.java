package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

/** A table of hidden strings and guards, as {@link ContentStrings}: only its own guards are here. */
public class CipherStrings extends ContentStrings {
    public static int nextSeed() {
        return 1;
    }

    public static int readCount() {
        return 1;
    }

    public static int seed() {
        return 1;
    }

    public static int state() {
        return -1;
    }
}
