/*
 * Types that test, through matches, whether they match another Matchable.
 */
package com.github.ralmelia.spider.merge;

public interface Matchable {
    boolean matches(Matchable matchable);
}
