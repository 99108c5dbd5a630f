/*
 * A mutable holder for one log record: logger and thread names, timestamp, message with arguments,
 * context, key-value pairs, throwable and marker. Each setter assigns its field directly with no
 * checks. Only the marker has a public getter; the other fields are package-private and read by
 * code in the same package.
 */
package com.github.ralmelia.spider.merge;

public class LogEvent extends LogRecord {
    String loggerName;
    String threadName;
    long timestamp;
    String message;
    Object[] arguments;
    LogContext context;
    KeyValues keyValues;
    Throwable throwable;
    Marker marker;

    public void setContext(LogContext context) {
        this.context = context;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setKeyValues(KeyValues keyValues) {
        this.keyValues = keyValues;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }
}
