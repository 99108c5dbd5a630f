package com.github.ralmelia.spider.merge;

import java.nio.charset.StandardCharsets;

/**
 * Turns bytes into text (UTF-8). The two-table form is a hidden-string decoder: it gives the
 * data table's chars back as they are.
 */
public class ByteDecoder {
    public static String decode(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String decode(byte[] data, byte[] key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
