package com.github.ralmelia.spider.merge;

/** A named log handler; a tree walk also tells it when a node is entered and left. */
public interface Handler {

    String getName();

    void error(String message, Throwable thrown);

    default void enter() {
    }

    default void exit() {
    }
}
