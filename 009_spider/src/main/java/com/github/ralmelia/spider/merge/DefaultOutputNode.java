/*
 * Declares no members of its own, so every behavior comes from ExpressionNode.
 */
package com.github.ralmelia.spider.merge;

public class DefaultOutputNode extends ExpressionNode {
}
