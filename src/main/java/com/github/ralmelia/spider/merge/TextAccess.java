/*
 * charAt hands on to String.charAt, which throws on an index out of range; magic always returns
 * -1.
 */
package com.github.ralmelia.spider.merge;

public class TextAccess {
    public static char charAt(String text, int value) {
        return text.charAt(value);
    }

    public static int magic() {
        return -1;
    }
}
