/*
 * Wraps a string in a CharInput whose reading position starts at zero.
 */
package com.github.ralmelia.spider.merge;

public final class CharInputs {

    public static CharInput fromString(String text) {
        return new CharInput(text);
    }
}
