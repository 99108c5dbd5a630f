/*
 * An enum with the single constant VALUE.
 */
package com.github.ralmelia.spider.merge;

public enum OperandKind {
    VALUE
}
