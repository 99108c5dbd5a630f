package com.github.ralmelia.spider.merge;

public abstract class BaseIndexed extends BaseNode {
   public int index = -1;
   public boolean optional;
}
