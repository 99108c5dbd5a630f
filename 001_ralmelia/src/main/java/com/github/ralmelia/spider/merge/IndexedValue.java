/*
 * Pairs a Payload with an int index, both held in public mutable fields.
 */
package com.github.ralmelia.spider.merge;

public final class IndexedValue {
    public Payload entry;
    public int index;

    public IndexedValue(Payload entry, int index) {
        this.index = index;
        this.entry = entry;
    }

    @Override
    public final String toString() {
        // The entry and index are wrapped in decoded delimiter literals, with one literal placed
        // before, one between and one after them.
        StringBuilder builder = TextBuilder.create(EncodedTableDecoder.decode("7B"));
        builder.append(entry);
        builder.append(EncodedTableDecoder.decode("7F59"));
        builder.append(index);
        builder.append(EncodedTableDecoder.decode("7A"));
        return builder.toString();
    }
}
