/*
 * Fixed integers: check returns 1, and both code overloads return 0 whatever their argument.
 */
package com.github.ralmelia.parser;

public class CodeHelper {
    public static int check() {
        return 1;
    }

    public static int code(Object value) {
        return 0;
    }

    public static int code(String text) {
        return 0;
    }
}
