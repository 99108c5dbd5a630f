/*
 * StateNode of type 2 that carries a mutable enabled flag and an EndNode handler.
 */
package com.github.ralmelia.spider.merge;

public final class FlagNode extends StateNode {
    public boolean enabled;
    public EndNode handler;

    @Override
    public int getType() {
        return 2;
    }
}
