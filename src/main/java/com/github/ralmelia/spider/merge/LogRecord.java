/*
 * Filled through setters only, one field at a time, each call replacing the earlier value. Until a
 * field is set, timeMillis holds 0 and every other field holds null.
 */
package com.github.ralmelia.spider.merge;

/** One message queued by a {@link QueueLogger}. */
public class LogRecord {

    private long timeMillis;
    private LogLevel level;
    private DelegatingHandler source;
    private String name;
    private LogTag tag;
    private String message;
    private String threadName;
    /**
     * The array is stored by reference, so later changes to the caller's array show up here.
     */
    private Object[] params;
    /**
     * The error that goes with the message, or null when there is none.
     */
    private Throwable thrown;

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public void setSource(DelegatingHandler source) {
        this.source = source;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(LogTag tag) {
        this.tag = tag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setParams(Object[] params) {
        this.params = params;
    }

    public void setThrown(Throwable thrown) {
        this.thrown = thrown;
    }
}
