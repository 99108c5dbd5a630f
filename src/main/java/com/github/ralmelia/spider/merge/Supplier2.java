/*
 * An interface whose get returns another Supplier2, so results can chain.
 */
package com.github.ralmelia.spider.merge;

public interface Supplier2 {
    Supplier2 get();
}
