/*
 * An unchecked exception that carries either an IOException as its cause or a plain message, so
 * I/O failures can pass through code without throws clauses.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {

  public WrappedIoException(IOException cause) {
    super(cause);
  }

  public WrappedIoException(String message) {
    super(message);
  }
}
