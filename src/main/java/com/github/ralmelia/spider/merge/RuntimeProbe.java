package com.github.ralmelia.spider.merge;

/** Hidden strings and constants: decodes none; a guard keeps its callers' noise branch off. */
public class RuntimeProbe {

    public static int probe() {
        return 1;
    }
}
