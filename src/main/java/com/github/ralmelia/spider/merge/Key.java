package com.github.ralmelia.spider.merge;

/**
 * A value found at an index of a node, for the owner that asked.
 */
public class Key {
    public Owner owner;
    public Node node;
    public int index;
    public Object value;
}
