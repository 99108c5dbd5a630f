package com.github.ralmelia.spider.merge;

/** A named logger of messages with their errors. */
public abstract class Logger {

    public abstract String getName();

    public abstract void log(String message, Throwable thrown);
}
