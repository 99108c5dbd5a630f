package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;

/** A table of hidden strings and guards, as {@link ContentStrings}: only its own guards are here. */
public class ArrayKeyStrings extends ContentStrings {
}
