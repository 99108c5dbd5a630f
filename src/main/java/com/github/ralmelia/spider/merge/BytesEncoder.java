/*
 * Encodes text in the given charset, passing a null text through as null.
 */
package com.github.ralmelia.spider.merge;

import java.nio.charset.Charset;

final class BytesEncoder {

    static byte[] encode(String text, Charset charset) {
        return text == null ? null : text.getBytes(charset);
    }
}
