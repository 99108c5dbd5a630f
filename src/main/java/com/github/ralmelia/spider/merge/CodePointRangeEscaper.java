/*
 * Both bounds are inclusive; a subclass supplies only the replacement text, and escape(int,
 * Writer) either writes it and returns true or writes nothing and returns false.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

/**
 * Escapes the code points inside [below, above] when between is set, else those outside it.
 */
public abstract class CodePointRangeEscaper extends EntityEscaper {
    private final int below;
    private final int above;
    private final boolean between;

    protected CodePointRangeEscaper(int below, int above, boolean between) {
        this.below = below;
        this.above = above;
        this.between = between;
    }

    protected abstract String escape(int codepoint);

    @Override
    public boolean escape(int codePoint, Writer out) throws IOException {
        boolean inside = codePoint >= below && codePoint <= above;
        // Escaping happens when inside equals between: with below 32, above 126 and between false,
        // code point 65 returns false while 10 is written.
        if (inside != between) {
            return false;
        }
        out.write(escape(codePoint));
        return true;
    }
}
