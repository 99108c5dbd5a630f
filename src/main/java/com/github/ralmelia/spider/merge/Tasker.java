package com.github.ralmelia.spider.merge;

/**
 * A task that holds something until it is released.
 */
public abstract class Tasker {

    protected abstract void release();

    public static void release(Tasker task) {
        task.release();
    }
}
