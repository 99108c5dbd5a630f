package com.github.ralmelia.parser;

/** A table of hidden strings and guards, as {@link ContentStrings}: only its own guards are here. */
public class ConfigConstants extends ContentStrings {
    public static int key() {
        return -1;
    }

    public static int state() {
        return -1;
    }
}
