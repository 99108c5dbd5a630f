/*
 * Terminal transition node reporting kind 6 that holds an index, a count and a flag, all fixed at
 * construction. Its matches method rejects every offset triple, and toString joins the index and
 * count between decoded labels.
 */
package com.github.ralmelia.spider.merge;

public final class CountedNode extends TransitionNode {
  public final int index;
  public final int count;
  public final boolean flag;

  public CountedNode(StateNode node, int index, int count, boolean flag) {
    super(node);
    this.index = index;
    this.count = count;
    this.flag = flag;
  }

  @Override
  public int getKind() {
    return 6;
  }

  @Override
  public String toString() {
    return StringDecoder.decode("") + index + StringDecoder.decode("") + count;
  }

  @Override
  public boolean matches(int byteOffset, int charOffset, int nodeCount) {
    return false;
  }

  @Override
  public boolean isTerminal() {
    return true;
  }
}
