package com.github.ralmelia.spider.merge;

/** A value that writes itself to a visitor. */
public interface Comparable2 {

    boolean isValid();

    void writeTo(Visitor visitor);
}
