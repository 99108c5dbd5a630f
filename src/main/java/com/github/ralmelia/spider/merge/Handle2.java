/*
 * An empty interface that declares no methods to implement.
 */
package com.github.ralmelia.spider.merge;

public interface Handle2 {
}
