package com.github.ralmelia.spider.merge;

/** Where an operand writes itself: an int, or the default. */
public interface Output {

    void writeInt(int value);

    void applyDefault();

    /** How a page is written out. */
    class Settings {
    }
}
