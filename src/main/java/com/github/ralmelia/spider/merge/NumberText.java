/*
 * getLevelAA always returns 1; toText gives the decimal text of value.
 */
package com.github.ralmelia.spider.merge;

public class NumberText {
    public static int getLevelAA() {
        return 1;
    }

    public static String toText(int value) {
        return String.valueOf(value);
    }
}
