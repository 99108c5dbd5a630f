/*
 * Unchecked error for an XPath expression, keeping a message and its underlying cause.
 */
package com.github.ralmelia.spider.merge;

public class XPathSyntaxException extends RuntimeException {

    public XPathSyntaxException(String message, Throwable cause) {
        super(message, cause);
    }
}
