package com.github.ralmelia.spider;

public class StringDecoder {
    public static int check() {
        return 1;
    }

    public static String decode(String text) {
        return text;
    }

    public static String decode(short[] shorts, int value1, int value2, int value3) {
        char[] chars = new char[value2];
        for (int i = 0; i < value2; i++) {
            chars[i] = (char) shorts[value1 + i];
        }

        return new String(chars);
    }

    public static int getLevelE() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 0;
    }

    public static int probe08() {
        return 1;
    }

    public static int probeD() {
        return 1;
    }

    public static int state() {
        return 1;
    }

    public static String substring(String text, int value1, int value2) {
        return text.substring(value1, value2);
    }
}
