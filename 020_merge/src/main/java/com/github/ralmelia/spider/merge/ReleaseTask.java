package com.github.ralmelia.spider.merge;

/**
 * Lets Tasker.release be queued as a Runnable with the task stored here.
 */
public final class ReleaseTask implements Runnable {
    public final Tasker task;

    public ReleaseTask(Tasker tasker) {
        task = tasker;
    }

    @Override
    public final void run() {
        Tasker.release(task);
    }
}
