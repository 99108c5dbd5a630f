/*
 * A node whose inner returns another CloseableNode, so such nodes can form a chain.
 */
package com.github.ralmelia.spider.merge;

public interface CloseableNode {
    CloseableNode inner();
}
