/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.github.ralmelia.spider.merge;

public class MergeException extends RuntimeException {
    public MergeException(String message) {
        super(message);
        if (CharsetDecoder.guard() <= 0) {
            Integer guardNum = Integer.valueOf(StringDecoder.decodeLiteral("OhY2w7jQ9hGtIxcPETOM"));
            System.out.println(guardNum);
        }
    }
}
