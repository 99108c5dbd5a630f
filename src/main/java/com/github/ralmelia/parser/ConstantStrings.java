/*
 * Thin static wrappers and fixed values: the StringBuffer methods return the buffer's current
 * contents through toString, bufferToString does the same for any object, and hasNext reports
 * whether an iterator has more elements. The int methods each return 1 and seed returns null, and
 * no method holds state.
 */
package com.github.ralmelia.parser;

import java.util.Iterator;

public class ConstantStrings {
    public static String asString(StringBuffer stringBuffer) {
        return stringBuffer.toString();
    }

    public static String asText(StringBuffer stringBuffer) {
        return stringBuffer.toString();
    }

    public static String bufferText(StringBuffer stringBuffer) {
        return stringBuffer.toString();
    }

    /**
     * Takes any Object, so a null argument throws NullPointerException instead of giving "null".
     */
    public static String bufferToString(Object value) {
        return value.toString();
    }

    public static int check() {
        return 1;
    }

    public static int getLevelA() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static boolean hasNext(Iterator iterator) {
        return iterator.hasNext();
    }

    public static int magic() {
        return 1;
    }

    public static int probe01() {
        return 1;
    }

    public static int probeG() {
        return 1;
    }

    public static Object seed() {
        return null;
    }

    public static int state() {
        return 1;
    }

    public static String toStr(StringBuffer stringBuffer) {
        return stringBuffer.toString();
    }

    public static String toText(StringBuffer stringBuffer) {
        return stringBuffer.toString();
    }
}
