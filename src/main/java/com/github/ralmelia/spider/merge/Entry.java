/*
 * An abstract base with one public mutable enabled flag, which is false until set.
 */
package com.github.ralmelia.spider.merge;

public abstract class Entry {
    public boolean enabled;
}
