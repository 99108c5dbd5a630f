package com.github.ralmelia.spider.merge;

public class FormattedException extends RuntimeException {
    /**
     * The cause is passed through unchanged; the message text comes from bA.Lj applied to args.
     */
    public FormattedException(Throwable cause, String message, Object... args) {
        super(bA.Lj(message, args), cause);
    }
}
