/*
 * StateNode subtype whose only behavior is reporting type 9.
 */
package com.github.ralmelia.spider.merge;

public final class FloatNode extends StateNode {
    @Override
    public int getType() {
        return 9;
    }
}
