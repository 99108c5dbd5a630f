/*
 * Tree node of kind 12 with a public scope field. A TreeVisitor is routed to visitDo and any other
 * visitor to visitNode. A TreeListener gets enterDo and exitDo, and other listeners get no call.
 */
package com.github.ralmelia.spider.merge;

public final class DoNode extends Options {
    public Node scope;

    public DoNode(Options options, int i) {
        super(options, i);
    }

    @Override
    public final int getKind() {
        return 12;
    }

    @Override
    public final <T> T accept(NodeVisitor<? extends T> visitor) {
        if (visitor instanceof TreeVisitor) {
            return (T) ((TreeVisitor) visitor).visitDo(this);
        }
        return visitor.visitNode(this);
    }

    @Override
    public final void enter(NodeListener listener) {
        if (listener instanceof TreeListener) {
            ((TreeListener) listener).enterDo();
        }
    }

    @Override
    public final void exit(NodeListener listener) {
        if (listener instanceof TreeListener) {
            ((TreeListener) listener).exitDo();
        }
    }

    /**
     * Finds the child of type BlockNode through getChild and casts the result to that type.
     */
    public final BlockNode getBlock() {
        return (BlockNode) getChild(BlockNode.class);
    }
}
