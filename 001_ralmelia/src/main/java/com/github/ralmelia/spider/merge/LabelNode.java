/*
 * Tree node of kind 21 with a public scope field. A TreeVisitor is routed to visitLabel and any
 * other visitor to visitNode. Only a TreeListener receives enterLabel and exitLabel.
 */
package com.github.ralmelia.spider.merge;

public final class LabelNode extends Options {
    public Node scope;

public LabelNode(Options options, int i) {
    super(options, i);
}

@Override
public final int getKind() {
    return 21;
}

@Override
public final <T> T accept(NodeVisitor<? extends T> visitor) {
    return visitor instanceof TreeVisitor ? (T) ((TreeVisitor) visitor).visitLabel(this) : visitor.visitNode(this);
}

@Override
public final void enter(NodeListener listener) {
    if (listener instanceof TreeListener) {
        ((TreeListener) listener).enterLabel();
    }
}

@Override
public final void exit(NodeListener listener) {
    if (listener instanceof TreeListener) {
        ((TreeListener) listener).exitLabel();
    }
}
}
