/*
 * A ContentStrings subclass of fixed-value guards (all 1 except magic, which gives 0) plus two
 * string pass-throughs: decode returns its text unchanged and substring slices it.
 */
package com.github.ralmelia.spider;

import com.github.ralmelia.parser.ContentStrings;

public class StringDecoder extends ContentStrings {
    public static int check() {
        return 1;
    }

    public static String decode(String text) {
        return text;
    }

    public static int getLevelE() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 0;
    }

    public static int probe08() {
        return 1;
    }

    public static int probeD() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    /**
     * The start index is included and the end index is not, so ("abcd", 1, 3) gives "bc"; bounds
     * outside the text throw StringIndexOutOfBoundsException.
     */
    public static String substring(String text, int value1, int value2) {
        return text.substring(value1, value2);
    }
}
