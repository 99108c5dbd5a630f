package com.github.ralmelia.spider.merge;

/** The frame of the rule that a failure happened in. */
public class Factory extends Frame {

    public Chunk create() {
        return Chunk.DEFAULT;
    }
}
