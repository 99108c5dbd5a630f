package com.github.ralmelia.spider.merge;

public class FormattedException extends RuntimeException {
    /**
     * The cause is passed through unchanged; the message text comes from Placeholders.fill applied
     * to args.
     */
    public FormattedException(Throwable cause, String message, Object... args) {
        super(Placeholders.fill(message, args), cause);
    }
}
