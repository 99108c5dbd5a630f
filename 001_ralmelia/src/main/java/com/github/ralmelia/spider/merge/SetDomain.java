/*
 * A node whose value is an IntSet. When no set is given, it uses a new set containing only 0.
 * equalsAt tests only whether its first argument is in the set.
 */
package com.github.ralmelia.spider.merge;

public class SetDomain extends AbstractNode {
  public final IntSet set;

  public SetDomain(Owner owner, IntSet set) {
    super(owner);
    if (set == null) {
      set = new IntSet(new int[0]);
      set.add(0);
    }
    this.set = set;
  }

  @Override
  public int getKind() {
    return 7;
  }

  @Override
  public final IntSet getValue() {
    return set;
  }

  @Override
  public boolean equalsAt(int n, int m) {
    // The second argument plays no part, so equalsAt(3, 9) is true exactly when 3 is in the set.
    return set.contains(n);
  }

  @Override
  public String toString() {
    return set.toString();
  }
}
