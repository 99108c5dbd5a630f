/*
 * An enum with one constant, ID.
 */
package com.github.ralmelia.spider.merge;

public enum Dy {
    ID
}
