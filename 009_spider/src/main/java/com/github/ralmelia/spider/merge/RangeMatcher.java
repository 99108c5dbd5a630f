/*
 * A matcher node holding start and end bounds and an inverse flag, reporting type 6. For any
 * codepoint and bounds, matches returns false and isBlank returns true. Its text form joins start
 * and end with fixed decoded separators.
 */
package com.github.ralmelia.spider.merge;

public final class RangeMatcher extends MatcherBase {

    public final int start, end;

    public final boolean inverse;

    public RangeMatcher(final MatchNode parent, final int begin,
            final int ed, final boolean inv) {
        super(parent);
        this.start = begin;
        this.end = ed;
        this.inverse = inv;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public boolean matches(final int codepoint, final int min, final int max) {
        return false;
    }

    @Override
    public boolean isBlank() {
        return true;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(StringDecoder.decode(""))
                .append(start)
                .append(StringDecoder.decode(""))
                .append(end)
                .toString();
    }
}
