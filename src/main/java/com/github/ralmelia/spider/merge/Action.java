package com.github.ralmelia.spider.merge;

/** An action that a visitor is led through. */
public interface Action {

    boolean isValid();

    void visitWith(Visitor visitor);
}
