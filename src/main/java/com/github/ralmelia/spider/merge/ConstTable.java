/*
 * ConstTable's only method, table, returns null.
 */
package com.github.ralmelia.spider.merge;

public class ConstTable {
    public static String[][] table() {
        return null;
    }
}
