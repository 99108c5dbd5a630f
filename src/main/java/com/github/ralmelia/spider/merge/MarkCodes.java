package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a key gives its constant. */
public class MarkCodes {

    public static int code(String key) {
        return IntConstantTable.lookup(key);
    }
}
