package com.github.ralmelia.spider;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class LevelProvider {

    public static int getLevel() {
        return -1;
    }
}
