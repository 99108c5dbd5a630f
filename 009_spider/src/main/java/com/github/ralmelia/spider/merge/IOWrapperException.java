/*
 * An unchecked exception that carries an IOException as its cause.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

public class IOWrapperException extends RuntimeException {
    public IOWrapperException(IOException e) {
        super(e);
    }
}
