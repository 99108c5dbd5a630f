/*
 * Translates one Java-style unicode escape at the given index into its character and returns how
 * many input characters it consumed, so the caller can advance.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public class UnicodeUnescaper extends CharTranslator {

    /**
     * @param input 输入
     * @param index 索引
     * @param out 参数
     */
    @Override
    public int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        if (input.charAt(index) == '\\' && index + 1 < input.length() && input.charAt(index + 1) == 'u') {
            int i = 2;
            while (index + i < input.length() && input.charAt(index + i) == 'u') {
                i++;
            }

            if (index + i < input.length() && input.charAt(index + i) == '+') {
                i++;
            }

            if (index + i + 4 <= input.length()) {
                final CharSequence unicode = input.subSequence(index + i, index + i + 4);
                try {
                    final int value = Integer.parseInt(unicode.toString(), 16);
                    out.write((char) value);
                } catch (final NumberFormatException nfe) {
                    throw new IllegalArgumentException(StringDecoder.decode("") + unicode, nfe);
                }
                return i + 4;
            }
            throw new IllegalArgumentException(StringDecoder.decode("") + input.subSequence(index, input.length()) + StringDecoder.decode(""));
        }
        // Zero tells the caller that nothing was translated at this index.
        return 0;
    }
}
