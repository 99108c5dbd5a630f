/*
 * Gives a name for a NodeSpec through nameOf.
 */
package com.github.ralmelia.spider.merge;

public interface NodeKind {
    String nameOf(NodeSpec nodeSpec);
}
