package com.github.ralmelia.spider.merge;

public class Replacer {
    public static String replace(String text1, String text2, String text3) {
        return null;
    }
}
