package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

/**
 * A translator that works on the code points at an index of its input.
 */
public abstract class TextTranslator extends CharTranslator {

    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;

    @Override
    public int translateCodePoint(CharSequence input, int index, Writer out) throws IOException {
        return translate(input, index, out);
    }

    public static String hex(int codepoint) {
        return toHex(codepoint);
    }
}
