/*
 * A single guard method that always returns the constant 1.
 */
package com.github.ralmelia.spider;

public class LabelGuard {
    public static int probe() {
        return 1;
    }
}
