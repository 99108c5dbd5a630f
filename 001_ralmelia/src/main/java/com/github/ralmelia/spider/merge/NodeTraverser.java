/*
 * An Options node of type 3 holding a Node, which dispatches visitors and listeners by their
 * runtime type.
 */
package com.github.ralmelia.spider.merge;

public final class NodeTraverser extends Options {
    public Node node;

    public NodeTraverser(Options options, int position) {
        super(options, position);
    }

    @Override
    public final int getType() {
        return 3;
    }

    @Override
    public final <T> T accept(Visitable<? extends T> visitor) {
        T result;
        // A SpecialVisitor gets the dedicated visitTraverser callback, with its result cast
        // unchecked to T. Any other visitor gets the generic visit.
        if (visitor instanceof SpecialVisitor) {
            result = (T) ((SpecialVisitor) visitor).visitTraverser(this);
        } else {
            result = visitor.visit(this);
        }
        return result;
    }

    @Override
    public final void enter(Listener listener) {
        // Only Handler listeners are notified on enter and exit; other listeners are ignored.
        if (listener instanceof Handler) {
            ((Handler) listener).enter();
        }
    }

    @Override
    public final void exit(Listener listener) {
        if (listener instanceof Handler) {
            ((Handler) listener).exit();
        }
    }
}
