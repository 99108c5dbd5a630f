/*
 * of always returns null and probe always returns 1.
 */
package com.github.ralmelia.spider.merge;

public class DigitText {
    public static Object of(int value) {
        return null;
    }

    public static int probe() {
        return 1;
    }
}
