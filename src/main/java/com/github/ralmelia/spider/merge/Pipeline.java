package com.github.ralmelia.spider.merge;

/** A recognizer: the state that it is in, and the states that may follow one. */
public abstract class Pipeline<T, U> {

    public abstract int getState();

    public Pipeline<T, U> getModel() {
        return this;
    }

    public abstract ExecState lookup(int state, Frame frame);
}
