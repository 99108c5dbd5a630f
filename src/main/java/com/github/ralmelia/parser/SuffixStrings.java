package com.github.ralmelia.parser;

/** A table of hidden strings and guards, as {@link ContentStrings}: only its own guards are here. */
public class SuffixStrings extends ContentStrings {
    public static int flag() {
        return 1;
    }

    public static int getLimit() {
        return 1;
    }

    public static int readCount() {
        return 1;
    }

    public static int seed() {
        return 1;
    }
}
