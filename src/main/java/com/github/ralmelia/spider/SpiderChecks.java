/*
 * Holds one static guard method that always returns the constant -1.
 */
package com.github.ralmelia.spider;

public class SpiderChecks {
    public static int guard() {
        return -1;
    }
}
