package com.github.ralmelia.spider.merge;

/** A query that can't be evaluated. */
public class QueryException extends RuntimeException {

    public QueryException(String message, Throwable cause) {
        super(message, cause);
    }
}
