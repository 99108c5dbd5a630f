/*
 * Has one constant, DEFAULT.
 */
package com.github.ralmelia.spider.merge;

public enum DefaultLevel {
    DEFAULT;
}
