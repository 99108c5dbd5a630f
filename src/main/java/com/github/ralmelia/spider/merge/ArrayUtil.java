/*
 * Gives a shallow copy of an array, or null when the array is null.
 */
package com.github.ralmelia.spider.merge;

final class ArrayUtil {

    static <T> T[] cloneArray(T[] array) {
        return array == null ? null : array.clone();
    }
}
