package com.github.ralmelia.spider.merge;

/**
 * Stops a parse at its first syntax error.
 */
public class FailFastErrorHandler extends FailingErrorHandler {

    public void recover(Exception error) {
        throw new IllegalArgumentException(error.getMessage(), error);
    }
}
