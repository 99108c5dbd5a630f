package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a text unchanged. */
public class StringMapper {

    public static String apply(String text) {
        return text;
    }
}
