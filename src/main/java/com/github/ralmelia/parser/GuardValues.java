/*
 * A single constant: guard() returns 1 on every call, with no inputs.
 */
package com.github.ralmelia.parser;

public class GuardValues {
    public static int guard() {
        return 1;
    }
}
