/*
 * A mutable record of a segment, holding an id, a Header, child segments, flags, and either a
 * count or IndexedValue entries. equals and hashCode depend on the header alone, so segments with
 * different ids or children but equal headers are equal.
 */
package com.github.ralmelia.spider.merge;

import java.util.Arrays;

public final class SegmentInfo {
    public int id;
    public Header header;
    public SegmentInfo[] children;
    public boolean visible;
    public int count;
    public Metadata extra;
    public boolean enabled;
    public IndexedValue[] entries;

    public SegmentInfo() {
        // id starts at -1, and header starts as a new Header(true) until a caller replaces it.
        this.id = -1;
        this.header = new Header(true);
        this.visible = false;
    }

    public SegmentInfo(Header header) {
        this.id = -1;
        // The default Header is built and then overwritten by the argument, so a null argument
        // leaves header null, and then hashCode throws.
        this.header = new Header(true);
        this.visible = false;
        this.header = header;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof SegmentInfo) {
            SegmentInfo o = (SegmentInfo) other;
            return this.header.equals(o.header);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return StringDecoder.combine(StringDecoder.scale(7, this.header.hashCode()), 1);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.id);
        builder.append(EncodedTableDecoder.decode("69"));
        builder.append(this.header);
        // Only visible segments add a suffix: the entries array when it is non-null, otherwise
        // count.
        if (this.visible) {
            builder.append(EncodedTableDecoder.decode("6E47"));
            if (this.entries != null) {
                builder.append(Arrays.toString(this.entries));
            } else {
                builder.append(this.count);
            }
        }

        return builder.toString();
    }
}
