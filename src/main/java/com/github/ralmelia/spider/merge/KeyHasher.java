package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

/** A table of hidden strings and guards, as {@link ContentStrings}: only its own guards are here. */
public class KeyHasher extends ContentStrings {
    public static int flag() {
        return -1;
    }

    public static int hash(String text) {
        return 0;
    }

    public static int offset() {
        return -1;
    }
}
