package com.github.ralmelia.spider.merge;

/** An XPath expression that can't be evaluated. */
public class EvaluationException extends RuntimeException {

    public EvaluationException(String message) {
        super(message);
    }
}
