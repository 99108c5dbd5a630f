/*
 * Combines several translators into one. At each position it tries them in the order given and
 * returns the count consumed by the first one that consumes anything. If none does, it returns 0.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public class AggregateTranslator extends TextTranslator {

    private final TextTranslator[] translators;

    public AggregateTranslator(final TextTranslator... ts) {
        translators = ArrayUtil.cloneArray(ts);
    }

    @Override
    public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        for (final TextTranslator t : translators) {
            final int consumed = t.translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
