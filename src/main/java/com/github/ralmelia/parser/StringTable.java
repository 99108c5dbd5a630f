/*
 * Four fixed values: check, magic, probe14 and probeR each return 1 with no inputs.
 */
package com.github.ralmelia.parser;

public class StringTable {
    public static int check() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static int probe14() {
        return 1;
    }

    public static int probeR() {
        return 1;
    }
}
