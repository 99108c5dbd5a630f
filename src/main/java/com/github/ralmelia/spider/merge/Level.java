/*
 * A level type whose only constant is DEFAULT.
 */
package com.github.ralmelia.spider.merge;

public enum Level {
    DEFAULT;
}
