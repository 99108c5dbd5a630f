/*
 * Gives a string through provide and another provider through resolve.
 */
package com.github.ralmelia.spider.merge;

public interface OnNodeProvider {
    String provide();
    OnNodeProvider resolve();
}
