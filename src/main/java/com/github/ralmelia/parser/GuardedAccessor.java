package com.github.ralmelia.parser;

public class GuardedAccessor {
    public static int check() {
        return 1;
    }

    public static String decode(short[] shorts, int value1, int value2, int value3) {
        char[] chars = new char[value2];
        for (int i = 0; i < value2; i++) {
            chars[i] = (char) shorts[value1 + i];
        }

        return new String(chars);
    }

    public static int getLevelB() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int magic() {
        return 1;
    }

    public static int probe13() {
        return 1;
    }

    public static int probeH() {
        return 1;
    }

    public static int state() {
        return 1;
    }
}
