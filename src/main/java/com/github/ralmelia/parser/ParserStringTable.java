/*
 * A single constant: check() returns 1 on every call, with no inputs.
 */
package com.github.ralmelia.parser;

public class ParserStringTable {
    public static int check() {
        return 1;
    }
}
