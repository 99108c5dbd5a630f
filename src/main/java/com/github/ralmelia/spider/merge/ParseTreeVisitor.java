/*
 * Gives the runtime's parse tree visitor a name inside this package.
 */
package com.github.ralmelia.spider.merge;

public interface ParseTreeVisitor<T> extends org.antlr.v4.runtime.tree.ParseTreeVisitor<T> {
}
