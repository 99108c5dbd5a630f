package com.github.ralmelia.spider.XYQ;

/**
 * The hidden-string decoder that this package calls with emptied arguments: it gives each
 * string back unchanged.
 */
public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
