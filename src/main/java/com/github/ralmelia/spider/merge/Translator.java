package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

/** Translates the text at an index to a writer, and tells how many chars it read (0: none). */
public abstract class Translator {

    public abstract int translate(CharSequence input, int index, Writer out) throws IOException;
}
