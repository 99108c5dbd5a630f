/*
 * Integer range with public mutable bounds, comparison helpers and span; of shares one instance
 * for each single-point range from 0 to 1000.
 */
package com.github.ralmelia.spider.merge;

public class Interval {
    static Interval[] cache = new Interval[1001];
    public static int cacheHits = 0;
    public static int comparisons = 0;
    public static int created = 0;
    public int end;
    public static int merged = 0;
    public int start;

    public static final Interval INVALID = new Interval(-1, -2);

    public Interval(int start, int end) {
        this.start = start;
        this.end = end;
    }

    // Single-point intervals from 0 to 1000 are shared through the cache.
    public static Interval of(int a, int b) {
        if (a != b || a < 0 || a > 1000) {
            return new Interval(a, b);
        }
        // The first of(5, 5) fills the slot and later calls return that same object, so changing
        // its fields affects all holders.
        if (cache[a] == null) {
            cache[a] = new Interval(a, a);
        }
        return cache[a];
    }

    public boolean isBefore(Interval that) {
        // E.g. [1,3] is before [5,7] because 1 and 3 are both below 5; ranges that touch or
        // overlap are not before.
        return this.start < that.start && this.end < that.start;
    }

    public boolean isAfter(Interval that) {
        return this.start > that.end;
    }

    public boolean isAdjacent(Interval that) {
        // E.g. [1,3] and [4,6] are adjacent because 3 equals 4 minus 1.
        return this.start == that.end + 1 || this.end == that.start - 1;
    }

    public boolean overlaps(Interval that) {
        return !(isBefore(that) || isAfter(that));
    }

    public Interval span(Interval that) {
        // The result is built through of, so a single-point span may be the shared cached object.
        return of(Math.min(this.start, that.start), Math.max(this.end, that.end));
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Interval)) {
            return false;
        }
        Interval that = (Interval) obj;
        if (this.start == that.start && this.end == that.end) {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // E.g. [2,5] gives (713 + 2) * 31 + 5 = 22170.
        return (713 + this.start) * 31 + this.end;
    }

    @Override
    public String toString() {
        return this.start + StringDecoder.decode("") + this.end;
    }
}
