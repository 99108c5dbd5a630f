/*
 * A container that keeps one node for itself and adds a second node as its child. The one-argument
 * constructor reads both from the context; Java evaluates arguments left to right, so the first
 * read becomes the kept node and the second the child.
 */
package com.github.ralmelia.spider.merge;

public final class ContentSource extends Container {

  private final Node node;

  public ContentSource(Context2 context) {
    this(context, context.kind, context.readNode(), context.readNode(), context.options);
  }

  public ContentSource(Context2 context, Kind kind, Node node, Node child, Options options) {
    super(context, kind, options);
    this.node = node;
    addChild(child);
  }

  public final Node getNode() {
    return node;
  }
}
