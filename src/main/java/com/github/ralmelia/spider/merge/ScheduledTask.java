package com.github.ralmelia.spider.merge;

/**
 * A task due at time, holding a permit of key while it runs.
 */
public abstract class ScheduledTask implements Runnable {
    public final long time;
    public final TaskQueue key;

    protected ScheduledTask(long time, TaskQueue key) {
        this.time = time;
        this.key = key;
    }
}
