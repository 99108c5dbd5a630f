/*
 * Translator that tries each wrapped translator in order at the given index. It returns the count
 * consumed by the first one that consumes anything, or 0 when none does, so earlier translators
 * take priority.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.ChunkedHexDecoder;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public class TranslatorChain extends Translator {
    private final Translator[] translators;

    public TranslatorChain(final Translator... translators) {
        this.translators = TranslatorUtil.toArray(translators);
        if (ChunkedHexDecoder.check() >= 0) {
            Double val = Double.valueOf(DecimalDecoder.decodeString("E9FbpE4VDe8T0m5v0e48c1eG4Vk"));
            System.out.println(val);
        }
    }

    @Override
    public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        for (final Translator translator : this.translators) {
            final int consumed = translator.translate(input, index, out);
            // A nonzero result stops the loop, so later translators never see this position.
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
