/*
 * A single fixed value: getLevelU() returns 1 on every call, with no inputs.
 */
package com.github.ralmelia.parser;

public class DateUtil {
    public static int getLevelU() {
        return 1;
    }
}
