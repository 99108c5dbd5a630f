/*
 * Fixed values: getLevelAD returns 1, and both measureLength overloads return 0 whatever their
 * argument.
 */
package com.github.ralmelia.parser;

public class Measures {
    public static int getLevelAD() {
        return 1;
    }

    public static int measureLength(Object value) {
        return 0;
    }

    public static int measureLength(String text) {
        return 0;
    }
}
