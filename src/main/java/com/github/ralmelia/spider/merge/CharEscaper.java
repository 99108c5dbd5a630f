package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

/** A translator of one code point at a time, which it may filter out. */
public abstract class CharEscaper extends Translator {

    public abstract boolean filter(int codePoint, Writer out) throws IOException;

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        return filter(Character.codePointAt(input, index), out) ? 1 : 0;
    }
}
