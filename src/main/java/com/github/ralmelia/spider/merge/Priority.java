/*
 * A priority enum whose only value is DEFAULT.
 */
package com.github.ralmelia.spider.merge;

public enum Priority {
    DEFAULT;
}
