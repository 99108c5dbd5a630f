package com.github.ralmelia.spider;

public class ShortCipher {
    public static String decode(short[] shorts, int value1, int value2, int value3) {
        return null;
    }
}
