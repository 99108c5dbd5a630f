/*
 * A reader of single characters that can report whether one is ready.
 */
package com.github.ralmelia.spider.merge;

public interface CharSource {
    boolean isReady();
    char readChar();
}
