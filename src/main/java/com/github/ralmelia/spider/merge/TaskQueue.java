package com.github.ralmelia.spider.merge;

import java.util.concurrent.Semaphore;

/**
 * The permits of the tasks that may run at once; a task gives its permit back when it ends.
 */
public class TaskQueue extends Semaphore {
    public TaskQueue(int permits) {
        super(permits);
    }
}
