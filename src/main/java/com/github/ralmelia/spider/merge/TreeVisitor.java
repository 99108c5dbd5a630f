/*
 * Adds methods for do, label, branch and leaf nodes to Visitor.
 */
package com.github.ralmelia.spider.merge;

public interface TreeVisitor<T> extends Visitor<T> {
    T visitDo(DoNode node);

    T visitLabel(LabelNode node);

    T evaluate(BranchNode node);

    T visitLeaf(LeafNode node);
}
