/*
 * Nests a DefaultLevel enum whose only constant is DEFAULT.
 */
package com.github.ralmelia.spider.merge;

public class Levels {

    public enum DefaultLevel {
        DEFAULT;
    }
}
