/*
 * Syntax tree type that exposes the Node forming its scope.
 */
package com.github.ralmelia.spider.merge;

public interface HasScope extends SyntaxTree {
    Node getScope();
}
