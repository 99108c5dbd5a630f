package com.github.ralmelia.spider.merge;

/** An operand of a command, written to an {@link Output}: each kind gives the forms it has. */
public interface Operand {

    default boolean isStateful() {
        return false;
    }

    default boolean isEnabled() {
        return false;
    }

    default boolean isEmpty() {
        return false;
    }

    default void apply(Output output) {
        writeTo(output);
    }

    default void writeTo(Output output) {
        apply(output);
    }
}
