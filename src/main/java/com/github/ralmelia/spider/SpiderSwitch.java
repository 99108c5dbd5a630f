/*
 * One static guard, magic, whose result is always the constant 0.
 */
package com.github.ralmelia.spider;

public class SpiderSwitch {
    public static int magic() {
        return 0;
    }
}
