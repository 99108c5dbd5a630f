/*
 * A single constant: state() returns 1 on every call, with no inputs.
 */
package com.github.ralmelia.parser;

public class StringDecoder1 {
    public static int state() {
        return 1;
    }
}
