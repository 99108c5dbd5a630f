/*
 * Wraps a cause in a RuntimeException so it can be thrown without a throws declaration.
 */
package com.github.ralmelia.spider.merge;

public class UncheckedException extends RuntimeException {

    public UncheckedException(Throwable cause) {
        super(cause);
    }
}
