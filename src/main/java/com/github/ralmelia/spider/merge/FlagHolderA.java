/*
 * create always returns null, and isSet always returns false.
 */
package com.github.ralmelia.spider.merge;

public class FlagHolderA {
    public static FlagHolderA create() {
        return null;
    }

    public boolean isSet() {
        return false;
    }
}
