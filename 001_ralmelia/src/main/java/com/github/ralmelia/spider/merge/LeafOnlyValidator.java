/*
 * Accepts the second element only when each of its direct children is a Marker2 or a Marker. The
 * first argument is ignored, and an element with no children passes.
 */
package com.github.ralmelia.spider.merge;

public final class LeafOnlyValidator extends Predicate {
  @Override
  public final boolean matches(Element element, Element element2) {
    for (ElementNode child : ((ElementNode) element2).children()) {
      if (!((Object) child instanceof Marker2) && !(child instanceof Marker)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final String toString() {
    return EncodedTableDecoder.decode("");
  }
}
