/*
 * Leaf node of kind 4 holding two ints and a flag. It always reports itself as a leaf, and
 * equalsAt matches no position pair. toString places first and second between fixed strings from
 * EncodedTableDecoder.
 */
package com.github.ralmelia.spider.merge;

public final class PairRange extends GuardNode {
public final int first;
public final boolean flag;
public final int second;

public PairRange(Owner owner, int first, int second, boolean flag) {
    super(owner);
    this.first = first;
    this.second = second;
    this.flag = flag;
}

@Override
public final int getKind() {
    return 4;
}

@Override
public final boolean isLeaf() {
    return true;
}

@Override
public final String toString() {
    StringBuilder sb = TextBuilder.create(EncodedTableDecoder.decode(""));
    sb.append(this.first);
    sb.append(EncodedTableDecoder.decode(""));
    sb.append(this.second);
    return sb.toString();
}

@Override
public final boolean equalsAt(int i, int i2) {
    return false;
}
}
