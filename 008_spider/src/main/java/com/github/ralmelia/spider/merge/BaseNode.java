/*
 * Abstract TransitionNode subtype whose constructor only passes the given StateNode upward.
 */
package com.github.ralmelia.spider.merge;

public abstract class BaseNode extends TransitionNode {
  public BaseNode(StateNode node) { super(node); }
}
