/*
 * Accepts a Buffer2 and gives a SubHandle for an int.
 */
package com.github.ralmelia.spider.merge;

public interface Listener {
    void accept(Buffer2 buffer2);
    SubHandle get(int value);
}
