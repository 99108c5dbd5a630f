/*
 * Callbacks for NodeTraversor: head on entering a node, tail on leaving it.
 */
package com.github.ralmelia.spider.merge.decoding;

public interface NodeVisitor {
    void head(Node2 node, int depth);

    void tail(Node2 node, int depth);
}
