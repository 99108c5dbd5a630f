/*
 * An abstract type with a public Handle2 and a raw items list.
 */
package com.github.ralmelia.spider.merge;

import java.util.List;

public abstract class ListenerArgB {
    public Handle2 handle;
    public abstract List items();
}
