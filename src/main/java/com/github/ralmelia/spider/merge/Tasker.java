package com.github.ralmelia.spider.merge;

/**
 * A task that holds something until it is released.
 */
public abstract class Tasker {

    protected abstract void release();

    public static void Ws(Tasker task) {
        task.release();
    }
}
