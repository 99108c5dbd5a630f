/*
 * An enum with the single constant POP_MODE.
 */
package com.github.ralmelia.spider.merge;

public enum ModeType {
    POP_MODE
}
