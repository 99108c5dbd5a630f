/*
 * An abstract base holding one public mutable flag, false until set.
 */
package com.github.ralmelia.spider.merge;

public abstract class Wrapper {
    public boolean enabled;
}
