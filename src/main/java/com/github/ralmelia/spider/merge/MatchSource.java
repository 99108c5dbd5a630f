/*
 * A generic interface with two type parameters and no members.
 */
package com.github.ralmelia.spider.merge;

public interface MatchSource<S, I> {
}
