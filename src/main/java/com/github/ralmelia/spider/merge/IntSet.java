/*
 * Keeps ints in a sorted array so that contains can binary search. add ignores a value already
 * present; otherwise it copies the array one slot longer and sorts it again.
 */
package com.github.ralmelia.spider.merge;

import java.util.Arrays;

/**
 * A growing set of ints, kept sorted.
 */
public class IntSet {
    private int[] values;

    public IntSet(int[] values) {
        // The caller's array is cloned before sorting, so it is left unchanged; duplicates in it
        // are kept.
        this.values = values.clone();
        Arrays.sort(this.values);
    }

    public void add(int value) {
        if (contains(value)) return;
        values = Arrays.copyOf(values, values.length + 1);
        values[values.length - 1] = value;
        Arrays.sort(values);
    }

    public boolean contains(int value) {
        return Arrays.binarySearch(values, value) >= 0;
    }

    @Override
    public String toString() {
        return Arrays.toString(values);
    }
}
