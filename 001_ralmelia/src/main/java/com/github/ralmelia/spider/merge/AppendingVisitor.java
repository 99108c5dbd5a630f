/*
 * Writes a node tree as markup into an Appendable during a depth-first walk: head writes each
 * node's opening part on entry, and tail writes its closing part on exit. Any IOException is
 * rethrown wrapped, so the walk needs no throws clause.
 */
package com.github.ralmelia.spider.merge;

import java.io.IOException;

final class AppendingVisitor implements Visitor {
  private final Settings settings;
  private final Appendable appendable;

  AppendingVisitor(Appendable appendable, Settings settings) {
    this.appendable = appendable;
    this.settings = settings;
    // The settings are prepared once here, before any node is written with them.
    settings.prepare();
  }

  @Override
  public final void head(ElementNode node, int i) {
    // Nodes with this name get no opening part, but tail still writes their closing part.
    if (node.getNodeName().equals(EncodedTableDecoder.decode(""))) {
      return;
    }
    try {
      node.outerHtmlHead(appendable, i, settings);
    } catch (IOException e) {
      throw new WrappedException(e);
    }
  }

  @Override
  public final void tail(ElementNode node, int depth) {
    try {
      node.outerHtmlTail(appendable, depth, settings);
    } catch (IOException e) {
      throw new WrappedException(e);
    }
  }
}
