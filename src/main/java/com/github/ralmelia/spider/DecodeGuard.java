/*
 * A single constant: probe() returns -1 on every call, with no inputs.
 */
package com.github.ralmelia.spider;

public class DecodeGuard {
    public static int probe() {
        return -1;
    }
}
