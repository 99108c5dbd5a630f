package com.github.ralmelia.spider.merge;

/** Whether an element stands in a relation to a root element. */
public abstract class Relation {

    public abstract boolean matches(BeanSource root, BeanSource element);
}
