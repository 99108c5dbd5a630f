/*
 * Callbacks for a depth-first walk: head before children, tail after.
 */
package com.github.ralmelia.spider.XYQ;

public interface NodeVisitor {
    void head(Node node, int depth);

    void tail(Node node, int depth);
}
