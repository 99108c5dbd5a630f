/*
 * A single constant: getLevelX() returns 1 on every call, with no inputs.
 */
package com.github.ralmelia.parser;

public class Packer {
    public static int getLevelX() {
        return 1;
    }
}
