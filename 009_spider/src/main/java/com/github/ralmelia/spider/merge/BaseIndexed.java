/*
 * Abstract state node that carries a position index, which starts at -1, and an optional flag.
 */
package com.github.ralmelia.spider.merge;

public abstract class BaseIndexed extends StateNode {
   public int index = -1;
   public boolean optional;
}
