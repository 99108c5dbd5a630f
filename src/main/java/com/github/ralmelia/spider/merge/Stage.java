/*
 * An enum with the single constant INITIAL, so values() has length one.
 */
package com.github.ralmelia.spider.merge;

public enum Stage {
    INITIAL;
}
