/*
 * An Options that adds nothing; its constructor passes parent and position up.
 */
package com.github.ralmelia.spider.merge;

public class BlockNode extends Options {
    public BlockNode(Options parent, int position) {
        super(parent, position);
    }
}
