/*
 * Treats two Keys as equal when their node ids match and their values are equal. The hash mixes
 * the same two fields, so equal keys get equal hashes.
 */
package com.github.ralmelia.spider.merge;

final class KeyEquivalence extends Equivalence {
  public static final KeyEquivalence INSTANCE = new KeyEquivalence();

  private KeyEquivalence() {
  }

  @Override
  public final boolean doEquivalent(Object a, Object b) {
    Key first = (Key) a;
    Key second = (Key) b;
    if (first == second) {
      return true;
    }
    if (first == null || second == null || first.node.id != second.node.id || !first.value.equals(second.value)) {
      return false;
    }
    return true;
  }

  @Override
  public final int doHash(Object t) {
    Key key = (Key) t;
    int i = 7;
    // Starts from seed 7, mixes in the node id and then the value, and finishes with the argument
    // 2.
    return StringDecoder.hashFinish(StringDecoder.hashCombine(StringDecoder.hashCombineInt(i, key.node.id), key.value), 2);
  }
}
