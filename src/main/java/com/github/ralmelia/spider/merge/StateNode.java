package com.github.ralmelia.spider.merge;

/** A state of a recognizer's state graph; each kind of state has its own type number. */
public abstract class StateNode {
    public int id;

    public abstract int getType();
}
