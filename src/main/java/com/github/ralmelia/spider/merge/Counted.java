/*
 * Declares a count and a total; implementers decide how they relate.
 */
package com.github.ralmelia.spider.merge;

public interface Counted {
    int count();
    int total();
}
