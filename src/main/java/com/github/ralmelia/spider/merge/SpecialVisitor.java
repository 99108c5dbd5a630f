/*
 * A visitor callback for NodeTraverser nodes that returns a result of the caller's type T.
 */
package com.github.ralmelia.spider.merge;

public interface SpecialVisitor<T> {
    T visitTraverser(NodeTraverser node);
}
