/*
 * Wraps a Runnable as a ScheduledTask built from a time and a TaskQueue. Running it runs the
 * Runnable and then releases the inherited key.
 */
package com.github.ralmelia.spider.merge;

public final class TaskWrapper extends ScheduledTask {
    public final Runnable task;

    public TaskWrapper(Runnable task, long time, TaskQueue queue) {
        super(time, queue);
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // The finally block releases key even when the task throws.
            this.task.run();
        } finally {
            key.release();
        }

    }

    @Override
    public final String toString() {
        StringBuilder builder = TextBuilder.create(EncodedTableDecoder.decode("07181F0D0D"));
        // The task is named by its class name and identity hash, followed by time and key.
        builder.append(BitmapUtil.className(this.task));
        builder.append('@');
        builder.append(BitmapUtil.identityHash(this.task));
        builder.append(EncodedTableDecoder.decode("7F59"));
        builder.append(this.time);
        builder.append(EncodedTableDecoder.decode("7F59"));
        builder.append(this.key);
        builder.append(']');
        return builder.toString();
    }
}
