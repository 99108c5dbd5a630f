package com.github.ralmelia.spider.merge;

public abstract class BaseRule extends Rule {
    public boolean enabled;
    public int priority = -1;
}
