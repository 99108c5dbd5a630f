/*
 * A Shape with exactly one child and a repeat count. The hash is computed from both once, at
 * construction, and handed to the superclass. of maps a null child with Integer.MAX_VALUE to
 * Shape.EMPTY. equals rejects early by comparing hashes, then compares the repeat and the child.
 */
package com.github.ralmelia.spider.merge;

public class RepeatedType extends Shape {
  public final Shape child;
  public final int repeat;

  RepeatedType(Shape child, int repeat) {
    // A null child hashes to hashFinish(1, 0) whatever the repeat, so every null-child instance
    // shares one hash.
    super(child != null ? StringDecoder.hashFinish(StringDecoder.hashCombineInt(StringDecoder.hashCombine(1, child), repeat), 2)
        : StringDecoder.hashFinish(1, 0));
    this.child = child;
    this.repeat = repeat;
  }

  public static RepeatedType of(Shape shape, int i) {
    if (i == Integer.MAX_VALUE && shape == null) {
      return Shape.EMPTY;
    }
    return new RepeatedType(shape, i);
  }

  @Override
  public Shape getChild(int i) {
    Shape t = this.child;
    if (t == null) {
      return null;
    }
    return t;
  }

  @Override
  public int getRepeat(int i) {
    return repeat;
  }

  @Override
  public boolean equals(Object obj) {
    Shape shape;
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof RepeatedType)) {
      return false;
    }
    // This compares the cached hash with the other object's hashCode as a cheap rejection before
    // the field comparison.
    if (cachedHash != obj.hashCode()) {
      return false;
    }
    RepeatedType repeatedType = (RepeatedType) obj;
    // When this child is null, the result is false, so two distinct instances with null children
    // are never equal.
    return repeat == repeatedType.repeat && (shape = child) != null && shape.equals(repeatedType.child);
  }

  @Override
  public int arity() {
    return 1;
  }

  @Override
  public String toString() {
    Shape shape = this.child;
    String text = String.valueOf(shape != null ? shape : "");
    // An empty child text shows the repeat alone, with Integer.MAX_VALUE given its own marker
    // instead of a number.
    if (text.length() == 0) {
      return repeat == Integer.MAX_VALUE ? EncodedTableDecoder.decode("77") : String.valueOf(repeat);
    }
    return String.valueOf(repeat) + EncodedTableDecoder.decode("73") + text;
  }
}
