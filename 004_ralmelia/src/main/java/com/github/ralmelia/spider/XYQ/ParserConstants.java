/*
 * Builds a charset and its name, a compiled pattern and a character array once, in the static
 * initializer, from decoded strings.
 */
package com.github.ralmelia.spider.XYQ;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class ParserConstants {
    public static final Charset charset;
    static final String charsetName;
    private static final char[] symbols;
    private static final Pattern pattern;

    static {
        pattern = Pattern.compile(StringDecoder.decode(""));
        charset = Charset.forName(StringDecoder.decode(""));
        charsetName = ParserConstants.charset.name();
        symbols = StringDecoder.decode("").toCharArray();
    }
}
