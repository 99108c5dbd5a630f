package com.github.ralmelia.spider.merge;

/** A frame of the call stack: the node index it was entered from and the frame below it. */
public class Frame {

    public Frame parent;
    public int index = -1;
}
