package com.github.ralmelia.spider.merge;

/** A node of a page tree that can be copied. */
public interface Copyable {

    Copyable copy();
}
