package com.github.ralmelia.spider.merge;

/**
 * A node that holds a value; it is enabled when its binding is turned on.
 */
public class Value extends Node {
    public boolean enabled;
}
