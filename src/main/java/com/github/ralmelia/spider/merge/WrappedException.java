/*
 * Carries an IOException as the cause of an unchecked exception, so it can pass through methods
 * that declare none.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

public class WrappedException extends RuntimeException {
    public WrappedException(IOException cause) {
        super(cause);
    }
}
