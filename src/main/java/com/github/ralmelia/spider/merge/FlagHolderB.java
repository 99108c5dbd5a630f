/*
 * create ignores both arguments and returns null; isSet always returns false.
 */
package com.github.ralmelia.spider.merge;

public class FlagHolderB {
    public static FlagHolderB create(String text, FlagSpec flagSpec) {
        return null;
    }

    public boolean isSet() {
        return false;
    }
}
