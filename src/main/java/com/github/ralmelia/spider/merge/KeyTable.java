package com.github.ralmelia.spider.merge;

public class KeyTable {
    public Key2[] keys;

    public static String decode(short[] shorts, int value1, int value2, int value3) {
        char[] chars = new char[value2];
        for (int i = 0; i < value2; i++) {
            chars[i] = (char) shorts[value1 + i];
        }

        return new String(chars);
    }

    public static int lookup(String text) {
        return 0;
    }
}
