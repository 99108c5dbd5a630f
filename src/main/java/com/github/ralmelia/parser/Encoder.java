/*
 * A single fixed value: getLevelO() returns 1 on every call, with no inputs.
 */
package com.github.ralmelia.parser;

public class Encoder {
    public static int getLevelO() {
        return 1;
    }
}
