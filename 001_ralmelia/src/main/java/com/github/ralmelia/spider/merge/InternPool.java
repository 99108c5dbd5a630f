/*
 * Interns Shape values: the first shape stored for an equality class is returned for every later
 * equal shape, so interned shapes can be compared by reference.
 */
package com.github.ralmelia.spider.merge;

import java.util.HashMap;

public final class InternPool {

  protected final HashMap entries = new HashMap();

  public final Shape intern(Shape shape) {
    // Shape.EMPTY bypasses the map and is returned as is.
    if (shape == Shape.EMPTY) {
      return shape;
    }
    Shape shape2 = (Shape) entries.get(shape);
    if (shape2 != null) {
      return shape2;
    }
    entries.put(shape, shape);
    return shape;
  }
}
