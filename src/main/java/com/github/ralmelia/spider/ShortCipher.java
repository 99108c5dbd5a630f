package com.github.ralmelia.spider;

public class ShortCipher {
    public static String decode(short[] shorts, int value1, int value2, int value3) {
        char[] chars = new char[value2];
        for (int i = 0; i < value2; i++) {
            chars[i] = (char) shorts[value1 + i];
        }

        return new String(chars);
    }
}
