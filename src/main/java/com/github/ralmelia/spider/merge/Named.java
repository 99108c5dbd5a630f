/*
 * Types that expose a name and one boolean through flag.
 */
package com.github.ralmelia.spider.merge;

public interface Named {
    boolean flag();
    String getName();
}
