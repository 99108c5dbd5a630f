package com.github.ralmelia.spider.merge.decoding;

public final class NodeUtil {
    /** The output settings of the node's tree; these trees have no document of their own, so the defaults. */
    public static OutputSettings outputSettings(Node2 node) {
        return new OutputSettings();
    }
}
