package com.github.ralmelia.spider.merge;

/** Hands out the nodes of an input one by one; null once there are no more. */
public interface Source {

    Node next();

    interface SourcePart {
    }
}
