package com.github.ralmelia.spider.mergedd;

import java.nio.charset.StandardCharsets;

/**
 * Reads bytes as UTF-8 text.
 */
public class ByteDecoder {

    public static String decode(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
