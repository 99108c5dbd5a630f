package com.github.ralmelia.spider.merge;

/** An XPath expression that could not be evaluated. */
public class EvalException extends RuntimeException {

    public EvalException(String message, Throwable cause) {
        super(message, cause);
    }
}
