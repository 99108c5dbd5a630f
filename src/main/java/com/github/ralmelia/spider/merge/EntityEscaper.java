package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

/**
 * A translator of one code point at a time.
 */
public abstract class EntityEscaper extends TextTranslator {

    public abstract boolean escape(int codePoint, Writer out) throws IOException;

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        return escape(Character.codePointAt(input, index), out) ? 1 : 0;
    }
}
