/*
 * Narrows a long to an int; values outside int range, such as 2147483648, throw
 * ArithmeticException.
 */
package com.github.ralmelia.spider.merge;

public final class SafeCast {
    public static int toIntExact(long value) {
        int result = (int)value;

        if(value == (long)result) {
            return result;
        }

        throw new ArithmeticException();
    }
}
