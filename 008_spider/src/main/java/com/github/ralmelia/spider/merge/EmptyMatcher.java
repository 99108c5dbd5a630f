/*
 * Singleton token matcher of kind EMPTY. The private constructor leaves INSTANCE as the only
 * object, so equality is identity, isMatch is always false and visiting calls visitEmpty.
 */
package com.github.ralmelia.spider.merge;

public final class EmptyMatcher implements TokenMatcher {
  public static final EmptyMatcher INSTANCE = new EmptyMatcher();

  private EmptyMatcher() {}

  public MatcherKind getKind() {
    return MatcherKind.EMPTY;
  }

  @Override
  public void visit(MatcherVisitor visitor) {
    visitor.visitEmpty();
  }

  @Override
  public String toString() {
    return StringDecoder.decode("");
  }

  @Override
  public int hashCode() {
    // The hash depends only on the kind's ordinal, so it stays the same for the singleton.
    int hash = HashUtil.initialize();
    hash = HashUtil.update(hash, this.getKind().ordinal());
    return HashUtil.finish(hash, 1);
  }

  @Override
  public boolean isMatch() {
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    return (obj == this);
  }
}
