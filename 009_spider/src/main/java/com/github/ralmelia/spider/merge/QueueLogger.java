package com.github.ralmelia.spider.merge;

import java.util.Queue;

public class QueueLogger implements EventLogger {

    NamedLogger logger;
    Queue<LogEvent> events;
    String name;

    /**
     * Construct a logger that takes its name from <code>delegate</code>.
     * A new record will be queued for each log request.
     *
     * @param delegate Delegate Logger
     * @param queue New record will be added into the queue
     */
    public QueueLogger(NamedLogger delegate, Queue<LogEvent> queue) {
        super();
        this.logger = delegate;
        this.name = delegate.getName();
        this.events = queue;
    }

    private void enqueue(LogLevel level, LogMarker marker,
                         String message, Object[] arguments, Throwable throwable) {
        LogEvent record = new LogEvent();
        record.setTimeStamp(System.currentTimeMillis());
        record.setLevel(level);
        record.setLogger(logger);
        record.setLoggerName(name);
        record.setMarker(marker);
        record.setMessage(message);
        record.setThreadName(Thread.currentThread().getName());
        record.setArguments(arguments);
        record.setThrowable(throwable);
        events.add(record);
    }

    private void enqueueError(LogLevel level, LogMarker marker,
                              String msg, Throwable t) {
        enqueue(level, marker, msg, null, t);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void error(String message, Throwable throwable) {
        enqueueError(LogLevel.ERROR, null, message, throwable);
    }

}
