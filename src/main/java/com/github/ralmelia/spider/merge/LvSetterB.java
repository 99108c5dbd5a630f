/*
 * Maps an int code to an instance, but fromCode returns null for every code.
 */
package com.github.ralmelia.spider.merge;

public class LvSetterB {
    public static LvSetterB fromCode(int value) {
        return null;
    }
}
