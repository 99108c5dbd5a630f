package com.github.ralmelia.parser;

/** A table of hidden strings and guards, as {@link ContentStrings}: only its own guards are here. */
public class SplitStrings extends ContentStrings {
}
