package com.github.ralmelia.spider.merge;

/**
 * The decoder of the hidden strings of part 001's merge classes; a hidden string stays hidden and
 * comes back unchanged.
 */
public class EncodedTableDecoder {
    public static String decode(String text) {
        return text;
    }
}
