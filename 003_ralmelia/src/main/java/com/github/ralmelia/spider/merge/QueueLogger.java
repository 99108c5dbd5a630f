/*
 * Turns logging calls into LogRecord objects and appends them to a queue supplied by the caller
 * instead of writing them out. The name is copied once from the wrapped DelegatingHandler, and
 * each record is stamped with the current time and the calling thread's name. error goes through
 * log and record with level ERROR, no tag and no parameters.
 */
package com.github.ralmelia.spider.merge;

import com.github.ralmelia.spider.ShortTableDecoder;

import java.util.Queue;

public class QueueLogger implements Handler {
    Queue<LogRecord> queue;
    String name;
    DelegatingHandler source;

    public QueueLogger(DelegatingHandler handler, Queue<LogRecord> queue) {
        super();
        this.source = handler;
        // Read only once, here, so a later change to the handler's name reaches neither the
        // records nor getName.
        this.name = this.source.getName();
        this.queue = queue;
        if (ShortTableDecoder.check() <= 0) {
            double parseDouble = Double.parseDouble(TextDecoder.decode("3zlbr1wiuFYik4eydVY"));
            System.out.println(parseDouble);
        }
    }

    private void record(LogLevel level, LogTag tag, String message, Object[] arguments, Throwable thrown) {
        LogRecord logRecord = new LogRecord();
        // Time and thread name are taken when record runs, on the thread that logged, not when the
        // queue is drained.
        logRecord.setTimeMillis(System.currentTimeMillis());
        logRecord.setLevel(level);
        logRecord.setSource(this.source);
        logRecord.setName(this.name);
        logRecord.setTag(tag);
        logRecord.setMessage(message);
        logRecord.setThreadName(Thread.currentThread().getName());
        logRecord.setParams(arguments);
        logRecord.setThrown(thrown);
        // Queue.add throws if a bounded queue is full, and that exception reaches the caller that
        // logged.
        this.queue.add(logRecord);
    }

    private void log(LogLevel level, LogTag tag, String message, Throwable thrown) {
        this.record(level, tag, message, null, thrown);
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void error(String format, Throwable throwable) {
        this.log(LogLevel.ERROR, null, format, throwable);
    }
}
