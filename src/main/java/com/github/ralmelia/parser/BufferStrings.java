/*
 * Fixed values with no inputs read: getLevelW returns 1, and lengthSeed and toText return null.
 */
package com.github.ralmelia.parser;

public class BufferStrings {
    public static int getLevelW() {
        return 1;
    }

    public static Object lengthSeed() {
        return null;
    }

    public static String toText(StringBuffer stringBuffer) {
        return null;
    }
}
