/*
 * Static text helpers: concat and replace forward to String, and decode returns its input
 * unchanged.
 */
package com.github.ralmelia.spider.merge;

public class Decoder2 {
    public static String concat(String text1, String text2) {
        return text1.concat(text2);
    }

    public static String decode(String text) {
        return text;
    }

    public static String replace(String text1, String text2, String text3) {
        return text1.replace(text2, text3);
    }
}
