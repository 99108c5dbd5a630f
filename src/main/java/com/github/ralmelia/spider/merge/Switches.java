/*
 * Declares a check of an int value and a setter for an enabled flag.
 */
package com.github.ralmelia.spider.merge;

public interface Switches {
    boolean isSet(int value);
    void setEnabled(boolean flag);
}
