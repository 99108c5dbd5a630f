/*
 * An immutable pair that can only be built through of, which stores start and end exactly as
 * given, without checking their order.
 */
package com.github.ralmelia.spider.merge;

/** A closed range of indexes. */
public class Span {

    public final int start;
    public final int end;

    private Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public static Span of(int start, int end) {
        return new Span(start, end);
    }
}
