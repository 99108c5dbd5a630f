package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.ContentStrings;

/** A table of hidden strings and guards, as {@link ContentStrings}: only its own guards are here. */
public class ShortStrings extends ContentStrings {
    public static int seed() {
        return 1;
    }
}
