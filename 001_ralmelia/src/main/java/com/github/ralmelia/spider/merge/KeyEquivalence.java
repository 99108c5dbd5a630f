package com.github.ralmelia.spider.merge;

final class KeyEquivalence extends Equivalence {
  public static final KeyEquivalence INSTANCE = new KeyEquivalence();

  private KeyEquivalence() {
  }

  @Override
  public final boolean doEquivalent(Object obj1, Object obj2) {
    Key first = (Key) obj1;
    Key second = (Key) obj2;
    if (first == second) {
      return true;
    }
    if (first == null || second == null || first.node.id != second.node.id || !first.value.equals(second.value)) {
      return false;
    }
    return true;
  }

  @Override
  public final int doHash(Object obj) {
    Key key = (Key) obj;
    int i = 7;
    return StringDecoder.hashFinish(StringDecoder.hashCombine(StringDecoder.hashCombineInt(i, key.node.id), key.value), 2);
  }
}
