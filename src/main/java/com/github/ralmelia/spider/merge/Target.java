/*
 * An abstract holder of a public value and an abstract list accessor.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public abstract class Target {
    public Object value;
    public abstract List list();
}
