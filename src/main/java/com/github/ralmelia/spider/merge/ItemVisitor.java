package com.github.ralmelia.spider.merge;

/** Told when a walk enters and leaves each node, with its depth. */
public interface ItemVisitor {

    void enter(Copyable node, int depth);

    void exit(Copyable node, int depth);
}
