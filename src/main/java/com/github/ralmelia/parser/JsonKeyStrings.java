package com.github.ralmelia.parser;

/** A table of hidden strings and guards, as {@link ContentStrings}: only its own guards are here. */
public class JsonKeyStrings extends ContentStrings {
    public static int seed() {
        return 1;
    }
}
