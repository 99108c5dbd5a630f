/*
 * An abstract holder of two public mutable fields: an enabled switch and an int.
 */
package com.github.ralmelia.spider.merge;

public abstract class FlagHolder {
    public boolean enabled;
    public int flag;
}
