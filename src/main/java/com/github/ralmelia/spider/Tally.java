/*
 * state always returns -1, and write ignores both arguments and returns null.
 */
package com.github.ralmelia.spider;

import java.io.ByteArrayOutputStream;

public class Tally {
    public static int state() {
        return -1;
    }

    public static Object write(ByteArrayOutputStream byteArrayOutputStream, int value) {
        return null;
    }
}
