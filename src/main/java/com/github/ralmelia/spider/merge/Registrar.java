/*
 * Registration calls that do nothing, while lookup returns null for any text.
 */
package com.github.ralmelia.spider.merge;

public class Registrar {
    public static Lookup lookup(String text) {
        return null;
    }

    public static void register(Class classValue) {
    }

    public static void register(Class[] classs) {
    }

    public static void unregister(Class classValue) {
    }
}
