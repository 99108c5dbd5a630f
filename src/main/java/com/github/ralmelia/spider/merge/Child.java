package com.github.ralmelia.spider.merge;

import java.util.Collection;

/**
 * A node that knows the nodes above it.
 */
public interface Child {
    Collection<?> ancestors();
}
