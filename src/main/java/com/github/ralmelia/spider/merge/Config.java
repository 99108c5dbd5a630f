/*
 * An abstract holder of child configs, node items and a target, all public and mutable.
 */
package com.github.ralmelia.spider.merge;

public abstract class Config {
    public Config[] children;
    public NodeItem[] nodes;
    public Target target;
}
