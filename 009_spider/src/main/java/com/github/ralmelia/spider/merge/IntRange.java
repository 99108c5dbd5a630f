/*
 * A pair of ints with from and to ends, used as a range, plus ordering, adjacency and overlap
 * tests.
 */
package com.github.ralmelia.spider.merge;

public class IntRange {

    public int from;
    public int to;

    /**
     * Empty because to is less than from.
     */
    public final static IntRange EMPTY = new IntRange(-1, -2);

    /* shared instances for single-value ranges 0..1000 */
    static IntRange[] cache = new IntRange[1001];
    public static int cacheHits = 0, cacheAllocations = 0, cacheMisses = 0, cacheEvictions = 0;

    public IntRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Single-value ranges from 0 to 1000 are cached and shared. Since from and to are public and
     * mutable, a range returned by this method must not be changed.
     */
    public static IntRange of(int from, int to) {
        if (from != to || from < 0 || from > 1000)
            return new IntRange(from, to);
        if (cache[from] == null)
            cache[from] = new IntRange(from, from);
        return cache[from];
    }

    /**
     * Requires this whole range to lie before r. For example, 1..3 is before 5..9 but not before
     * 2..9.
     */
    public boolean isBefore(IntRange r) {
        return from < r.from && to < r.from;
    }

    public boolean isAfter(IntRange r) {
        return from > r.to;
    }

    /* returns true if two ranges are adjacent */
    public boolean isAdjacent(IntRange other) {
        // True when the ranges touch end to start in either order. For example, 3..4 and 5..9 are
        // adjacent because 4 == 5 - 1.
        return from == other.to + 1 || to == other.from - 1;
    }

    /* returns true if this range == obj */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof IntRange)) return false;
        IntRange other = (IntRange) obj;
        return from == other.from && to == other.to;
    }

    @Override
    public int hashCode() {
        return (713 + from) * 31 + to;
    }

    /**
     * Covers both ranges and any gap between them. For example, 2..4 spanned with 7..9 gives 2..9.
     */
    public IntRange span(IntRange other) {
        return IntRange.of(Math.min(from, other.from), Math.max(to, other.to));
    }

    @Override
    public String toString() {
        return from + ".." + to;
    }

    /**
     * Ranges sharing even one end overlap. For example, 1..3 and 3..5 overlap because neither is
     * before or after the other.
     */
    public boolean overlaps(IntRange other) {
        return !(isBefore(other) || isAfter(other));
    }
}
