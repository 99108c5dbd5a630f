/*
 * hashOf returns an object's hashCode, or 0 for null, and state returns 1.
 */
package com.github.ralmelia.parser;

public class HashCodes {
    public static int hashOf(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int state() {
        return 1;
    }
}
