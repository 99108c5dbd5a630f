/*
 * A CharEscaper whose filter returns true for any code point in the UTF-16 surrogate range and
 * never writes to the Writer.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.parser.XorStringDecoder;
import com.github.ralmelia.spider.DoubleDecoder;

import java.io.Writer;

@Deprecated
public class SurrogateFilter extends CharEscaper {
    public SurrogateFilter() {
        if (XorStringDecoder.check() >= 0) {
            System.out.println(Double.valueOf(DoubleDecoder.decode("XgTnPHuRfu")));
        }
    }

    @Override
    public boolean filter(int i, Writer writer) {
        // 55296 is 0xD800 and 57343 is 0xDFFF; for example, 0xD83D gives true and 0x41 gives
        // false.
        return i >= 55296 && i <= 57343;
    }
}
