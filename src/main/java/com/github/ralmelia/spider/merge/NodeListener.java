package com.github.ralmelia.spider.merge;

/**
 * Told when a walk of a parse tree enters and exits each node.
 */
public interface NodeListener {
}
