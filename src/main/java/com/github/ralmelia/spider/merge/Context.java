package com.github.ralmelia.spider.merge;

/** A node that a page or a rule is read from, with its priority. */
public class Context extends Node {

    public int getPriority() {
        return 0;
    }
}
