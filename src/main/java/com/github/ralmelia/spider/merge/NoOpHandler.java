/*
 * A stateless handler named "NOP" whose error ignores both arguments; INSTANCE is the shared one.
 */
package com.github.ralmelia.spider.merge;

/** A handler that drops every message. */
public class NoOpHandler implements Handler {

    public static final NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public String getName() {
        return "NOP";
    }

    @Override
    public void error(String message, Throwable thrown) {
    }
}
