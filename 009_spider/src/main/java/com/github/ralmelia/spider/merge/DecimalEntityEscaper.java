/*
 * Writes a code point as a decimal numeric character reference when it falls in the configured
 * range, and returns false otherwise so the caller handles it.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public class DecimalEntityEscaper extends EntityEscaper {
    private final int low;
    private final int high;
    private final boolean inverted;

    private DecimalEntityEscaper(int low, int high, boolean inverted) {
        super();
        this.low = low;
        this.high = high;
        this.inverted = inverted;
    }

    public static DecimalEntityEscaper rangeOf(int low, int high) {
        // Sets inverted to true, which makes escape act inside the inclusive range: rangeOf(128,
        // 255) escapes 200 as &#200; but leaves 65 alone.
        return new DecimalEntityEscaper(low, high, true);
    }

    @Override
    public boolean escape(int codePoint, Writer out) throws IOException {
        if (this.inverted) {
            if (codePoint < this.low || codePoint > this.high) {
                return false;
            }
        } else if (codePoint >= this.low && codePoint <= this.high) {
            return false;
        }
        out.write("&#");
        out.write(Integer.toString(codePoint, 10));
        // Code 59 is the semicolon that ends the reference.
        out.write(59);
        return true;
    }
}
