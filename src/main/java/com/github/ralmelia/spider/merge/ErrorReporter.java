package com.github.ralmelia.spider.merge;

/** Told of each error found while a text is parsed. */
public abstract class ErrorReporter {

    public abstract void report(ParseContext<?, ?> context, Object message, int line, int column, String source, Tag tag);
}
