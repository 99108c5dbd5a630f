/*
 * Unchecked exception that carries only a message about rejected data.
 */
package com.github.ralmelia.spider.merge;

public final class InvalidDataException extends RuntimeException {
public InvalidDataException(String str) {
    super(str);
}
}
