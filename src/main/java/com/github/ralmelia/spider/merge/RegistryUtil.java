/*
 * parse returns null for any text and yields no array.
 */
package com.github.ralmelia.spider.merge;

public class RegistryUtil {
    public static Object[] parse(String text) {
        return null;
    }
}
