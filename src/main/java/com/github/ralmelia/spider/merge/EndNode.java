package com.github.ralmelia.spider.merge;

/** The state that closes a block that a {@link FlagNode} opens. */
public abstract class EndNode extends StateNode {
}
