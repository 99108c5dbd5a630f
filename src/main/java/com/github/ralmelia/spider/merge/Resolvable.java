/*
 * Something whose resolve returns another Resolvable.
 */
package com.github.ralmelia.spider.merge;

public interface Resolvable {
    Resolvable resolve();
}
